// Stand-in for the holder of the shared (empty) bundle result.
package app.layout;

import android.os.Bundle;

public final class BundleHolder {
  public static final Result<Bundle> bundle = new Result<>(new Bundle());
}
