// Stand-in for a Play services flag holder: the memoized ConfigValue.
package app.runtime;

import util.SupplierFactory;

public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final Supplier supplier = SupplierFactory.of(new ProviderWrapper(new ConfigValue()));
}
