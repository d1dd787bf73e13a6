// Stand-in for the ads SDK's request configuration: carries the ad request.
package internal;

import com.google.android.gms.internal.ads.zzbfd;

public final class RequestConfig {
  public final zzbfd request;

  public RequestConfig(zzbfd request) {
    this.request = request;
  }
}
