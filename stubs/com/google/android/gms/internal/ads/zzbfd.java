// Stand-in for the ads SDK's ad request parcel: the extras bundle r, request string E and content fields H and M.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzbfd {
  public final Bundle r;
  public final String E;
  public final Object H;
  public final Object M;

  public zzbfd(Bundle r, String E, Object H, Object M) {
    this.r = r;
    this.E = E;
    this.H = H;
    this.M = M;
  }
}
