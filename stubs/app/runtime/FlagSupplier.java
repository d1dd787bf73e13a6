// Stand-in for a Play services flag holder: the memoized flags of ValueSourceNode.
package app.runtime;

import util.SupplierFactory;

public final class FlagSupplier {

    public static final FlagSupplier instance = new FlagSupplier();

    private final Supplier supplier = SupplierFactory.of(new ProviderWrapper(new ValueSourceNode()));

    public SourceValue current() {
        return (SourceValue) supplier.get();
    }
}
