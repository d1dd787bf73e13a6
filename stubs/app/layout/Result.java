// Stand-in for a result wrapper holding one value.
package app.layout;

public final class Result<T> {
  public final T value;

  public Result(T value) {
    this.value = value;
  }
}
