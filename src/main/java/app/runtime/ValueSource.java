package app.runtime;

import util.SupplierFactory;

public final class ValueSource implements Supplier {

    public static final ValueSource INSTANCE = new ValueSource();

    public final Supplier delegate;

    public ValueSource() {
        this.delegate = SupplierFactory.of(new ProviderWrapper(new ValueSourceNode()));
    }

    @Override
    public final Object get() {
        return (SourceValue) this.delegate.get();
    }
}
