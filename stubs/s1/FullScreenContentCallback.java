// Stand-in for the ads SDK's full-screen content callback.
package s1;

public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad failed to show. */
    public abstract void onAdFailedToShowFullScreenContent(AdError error);

    /** The ad was shown. */
    public abstract void onAdShowedFullScreenContent();
}
