// Stand-in for a source of an asynchronous bundle.
package app.layout;

public interface ValueSource<T> {
  AsyncValue<T> getBundleFuture();
}
