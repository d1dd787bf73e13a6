// Stand-in for the ads SDK's debug log: writes debug lines to the Android log.
package logging;

import android.util.Log;

public final class DebugLog {
  public static void debug(String message) {
    Log.d("DebugLog", message);
  }
}
