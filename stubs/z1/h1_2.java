// Stand-in for the ads SDK's logger.
package z1;

import android.util.Log;

public final class h1_2 {
    public static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void k(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
