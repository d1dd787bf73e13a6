/*
 * Checks that a BundleSupplier built with an InputConfig yields the shared BundleHolder result
 * holding a value, and that one built with null yields null.
 */
package app.layout;

import static org.junit.Assert.*;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleSupplierTest {

  @Test
  public void bundleWithAndWithoutConfig() throws Exception {
    Result<Bundle> result = new BundleSupplier(new InputConfig()).getBundleFuture().get();
    assertSame(BundleHolder.bundle, result);
    assertNotNull(result.value);
    assertNull(new BundleSupplier(null).getBundleFuture().get());
  }
}
