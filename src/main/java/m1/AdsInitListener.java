package m1;

import android.util.Log;

import z1.InitListener;
import z1.m0_2;

/**
 * The app's listener for the ads SDK's initialization; it only records that initialization ended.
 */
public final class AdsInitListener implements InitListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void a(m0_2 status) {
        Log.i("MainActivity", "Ads initialization complete: " + status.b);
    }
}
