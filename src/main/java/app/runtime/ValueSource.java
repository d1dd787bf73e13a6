/*
 * Singleton supplier returning the same ValueSourceNode, created when INSTANCE is built, cast to
 * SourceValue on every get.
 */
package app.runtime;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ValueSource implements Supplier {

    public static final ValueSource INSTANCE = new ValueSource();

    public final Supplier delegate;

    public ValueSource() {
        this.delegate = Suppliers.memoize(Suppliers.ofInstance(new ValueSourceNode()));
    }

    @Override
    public final Object get() {
        return (SourceValue) this.delegate.get();
    }
}
