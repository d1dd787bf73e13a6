package app.layout;

import android.os.Bundle;

public final class BundleSupplier implements ValueSource<Result<Bundle>> {
  public final boolean hasInput;

  public BundleSupplier(InputConfig config) {
    this.hasInput = config != null;
  }

  @Override
  public final AsyncValue<Result<Bundle>> getBundleFuture() {
    // Completes at once; with no config the value is null instead of the shared bundle.
    return AsyncValues.immediate((hasInput) ? BundleHolder.bundle : null);
  }
}
