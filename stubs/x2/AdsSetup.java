// Stand-in for the ads SDK's per-process setup singleton: keeps the application context the SDK was started with.
package x2;

import android.content.Context;

public final class AdsSetup {
    public static AdsSetup instance;

    public Context context;

    public void start(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
