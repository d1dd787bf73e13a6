// Stand-in for the ads SDK's per-process setup singleton: keeps the application context the SDK was started with.
package x2;

import android.content.Context;

public final class sz {
    public static sz b;

    public Context context;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
