// Stand-in for Play services' dynamite measurement service: holds the measurement host in p.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import g3.MeasurementHost;

public final class AppMeasurementDynamiteService {
    public final MeasurementHost p;

    public AppMeasurementDynamiteService(Context context) {
        p = new MeasurementHost(context);
    }
}
