// Stand-in for Tag Manager's log level: the lowest Android priority that is written.
package logging;

import android.util.Log;

public final class LogLevel {
    public static int level = Log.WARN;

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }
}
