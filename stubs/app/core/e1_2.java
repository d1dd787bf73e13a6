// Stand-in for the Play Store install referrer library's logger.
package app.core;

import android.util.Log;

public final class e1_2 {
    public static void b(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
