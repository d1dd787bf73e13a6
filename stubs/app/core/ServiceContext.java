// Stand-in for the Tag Manager container holder's context: the app context and the refresh run on timeout.
package app.core;

import android.content.Context;

public final class ServiceContext {
    public static final Object TIMER_TOKEN = new Object();

    public final Context context;
    public final Runnable refresh;

    public ServiceContext(Context context, Runnable refresh) {
        this.context = context;
        this.refresh = refresh;
    }
}
