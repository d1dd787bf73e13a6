/*
 * Wraps a shared bundle in an already-completed future, gated by whether construction received a
 * config.
 */
package app.layout;

import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class BundleSupplier implements ValueSource<Result<Bundle>> {
  public final boolean hasInput;

  public BundleSupplier(InputConfig config) {
    this.hasInput = config != null;
  }

  @Override
  public final ListenableFuture<Result<Bundle>> getBundleFuture() {
    // Without a config the future still completes, with a null value.
    return Futures.immediateFuture((hasInput) ? BundleHolder.bundle : null);
  }
}
