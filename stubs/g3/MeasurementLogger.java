// Stand-in for Play services measurement's logger: its error channel writes to the Android log.
package g3;

import android.util.Log;

public final class MeasurementLogger {
    public final Channel errorLog = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithValue(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
