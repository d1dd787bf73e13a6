// Stand-in for the media library's locale-independent String.format (Locale.US).
package internal;

import java.util.Locale;

public final class InvariantFormat {
  public static String format(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }
}
