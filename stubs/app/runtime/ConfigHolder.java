// Stand-in for a Play services flag holder: the memoized ConfigValue.
package app.runtime;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final Supplier supplier = Suppliers.memoize(Suppliers.ofInstance(new ConfigValue()));
}
