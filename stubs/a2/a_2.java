// Stand-in for the ads SDK's interstitial ad: loads with no ad server (a blank unit id or no network fails), and showing reports shown, then dismissed.
package a2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import s1.d_2;
import s1.i_2;
import s1.j_2;
import x2.r70;

public final class a_2 {
    public final String adUnitId;
    public i_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, d_2 request, b_2 loadCallback) {
        ConnectivityManager cm = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            r70.b.post(() -> loadCallback.c(new j_2(1, "Invalid ad unit ID.")));
        } else if (network == null || !network.isConnected()) {
            r70.b.post(() -> loadCallback.c(new j_2(2, "Network error.")));
        } else {
            r70.b.post(() -> loadCallback.d(new a_2(adUnitId)));
        }
    }

    public void b(i_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        i_2 shown = callback;
        if (shown != null) {
            shown.c();
            shown.a();
        }
    }
}
