/*
 * Sends interstitial events back to MainActivity: a dismissed ad or a failed show both continue
 * through openAfterAd, and showing clears the held ad so it won't be shown again.
 */
package com.fennenor;

import s1.AdError;
import s1.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
public final MainActivity activity;

public InterstitialCallback(MainActivity activity) {
        super();
        this.activity = activity;
    
}

@Override
public void onAdDismissedFullScreenContent() {
        activity.openAfterAd();
}

@Override
public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.openAfterAd();
}

@Override
public void onAdShowedFullScreenContent() {
        activity.mInterstitialAd = null;
}

}
