// Stand-in for Guava's Suppliers.memoize: asks its delegate once and gives that value from then on.
package util;

import app.runtime.Supplier;

public final class SupplierFactory {

    public static Supplier of(final Supplier delegate) {
        return new Supplier() {
            private boolean initialized;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
                return value;
            }
        };
    }
}
