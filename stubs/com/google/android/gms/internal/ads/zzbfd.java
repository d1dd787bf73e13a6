// Stand-in for the ads SDK's ad request parcel: the extras bundle, the request string and content fields H and M.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzbfd {
  public final Bundle extras;
  public final String requestString;
  public final Object H;
  public final Object M;

  public zzbfd(Bundle extras, String requestString, Object H, Object M) {
    this.extras = extras;
    this.requestString = requestString;
    this.H = H;
    this.M = M;
  }
}
