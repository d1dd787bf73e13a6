// Stand-in for Play services measurement's app metadata parcel: the app id sent with service requests.
package com.google.android.gms.measurement.internal;

public final class zzp {
    public final String appId;

    public zzp(String appId) {
        this.appId = appId;
    }
}
