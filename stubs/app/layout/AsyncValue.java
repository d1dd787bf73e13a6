// Stand-in for a listenable future: here one already completed with its value.
package app.layout;

public final class AsyncValue<T> {
  private final T value;

  AsyncValue(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }
}
