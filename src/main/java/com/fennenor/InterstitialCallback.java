package com.fennenor;

import s1.i_2;

/**
 * Ad event handler bound to one MainActivity; it holds a reference to that activity for as long as
 * the ad keeps it.
 */
public final class InterstitialCallback extends i_2 {
public final MainActivity activity;

public InterstitialCallback(MainActivity activity) {
        super();
        this.activity = activity;
    
}

@Override
public void a() {
        // Dismissal and show failure both open the target, so a tap always ends up there.
        activity.openAfterAd();
}

@Override
public void b(s1.a_2 adError) {
        activity.openAfterAd();
}

@Override
public void c() {
        // Clearing here makes a later tap open the target directly instead of showing this ad
        // again.
        activity.mInterstitialAd = null;
}

}
