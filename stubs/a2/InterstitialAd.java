// Stand-in for the ads SDK's interstitial ad: loads with no ad server (a blank unit id or no network fails), and showing reports shown, then dismissed.
package a2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import s1.AdRequest;
import s1.FullScreenContentCallback;
import s1.LoadAdError;
import x2.MainThread;

public final class InterstitialAd {
    public final String adUnitId;
    public FullScreenContentCallback callback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        ConnectivityManager cm = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            MainThread.HANDLER.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID.")));
        } else if (network == null || !network.isConnected()) {
            MainThread.HANDLER.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(2, "Network error.")));
        } else {
            MainThread.HANDLER.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        // With no callback set, show does nothing at all, whereas the SDK still displays the ad.
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            shown.onAdDismissedFullScreenContent();
        }
    }
}
