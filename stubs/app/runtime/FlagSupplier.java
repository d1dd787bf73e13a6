// Stand-in for a Play services flag holder: the memoized flags of ValueSourceNode.
package app.runtime;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagSupplier {

    public static final FlagSupplier instance = new FlagSupplier();

    private final Supplier supplier = Suppliers.memoize(Suppliers.ofInstance(new ValueSourceNode()));

    public SourceValue current() {
        return (SourceValue) supplier.get();
    }
}
