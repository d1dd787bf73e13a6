// Stand-in for a string concat helper: builds text and number with a sized builder.
package util;

public final class Strings {
  public static String concat(int capacity, String text, int number) {
    return new StringBuilder(capacity).append(text).append(number).toString();
  }
}
