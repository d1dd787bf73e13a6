// Stand-in for the measurement monitor: its warn and error loggers write to the Android log.
package measurement;

import android.util.Log;

public final class Monitor {
  public final Logger warn = new Logger(Log.WARN);
  public final Logger error = new Logger(Log.ERROR);

  public static final class Logger {
    private final int priority;

    Logger(int priority) {
      this.priority = priority;
    }

    public void log(String message) {
      Log.println(priority, "Measurement", message);
    }

    public void logWithValue(String message, Object value) {
      log(message + ": " + value);
    }

    public void logWithValues(String message, Object value, Object value2) {
      log(message + ": " + value + ", " + value2);
    }
  }
}
