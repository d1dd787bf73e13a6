// Stand-in for a source of an asynchronous bundle.
package app.layout;

import com.google.common.util.concurrent.ListenableFuture;

public interface ValueSource<T> {
  ListenableFuture<T> getBundleFuture();
}
