package m1;

import android.util.Log;

import z1.InitializationStatus;
import z1.OnInitializationCompleteListener;

/**
 * The app's listener for the ads SDK's initialization; it only records that initialization ended.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The state is only logged; success and failure lead to no different action.
        Log.i("MainActivity", "Ads initialization complete: " + status.state);
    }
}
