// Stand-in for Play services measurement's event parcel: an event's name, parameters, origin and time.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzau {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public zzau(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
