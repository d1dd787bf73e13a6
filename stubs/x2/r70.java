// Stand-in for the ads SDK's main-thread handler.
package x2;

import android.os.Handler;
import android.os.Looper;

public final class r70 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
