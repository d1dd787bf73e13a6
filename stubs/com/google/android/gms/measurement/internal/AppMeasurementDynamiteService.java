// Stand-in for Play services' dynamite measurement service: holds the measurement host.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import g3.MeasurementHost;

public final class AppMeasurementDynamiteService {
    public final MeasurementHost host;

    public AppMeasurementDynamiteService(Context context) {
        host = new MeasurementHost(context);
    }
}
