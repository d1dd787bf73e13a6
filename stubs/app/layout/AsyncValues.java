// Stand-in for the futures helper: a future completed at once.
package app.layout;

public final class AsyncValues {
  public static <T> AsyncValue<T> immediate(T value) {
    return new AsyncValue<>(value);
  }
}
