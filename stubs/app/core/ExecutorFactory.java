// Stand-in for the Tag Manager service's executor factory: one worker thread per service.
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    public static ExecutorService forContext(Context context) {
        return Executors.newSingleThreadExecutor();
    }
}
