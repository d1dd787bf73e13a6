package app.runtime;

import util.SupplierFactory;

public final class ServiceRegistry implements Supplier {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final Supplier delegate;

    public ServiceRegistry() {
        this.delegate = SupplierFactory.of(new ProviderWrapper(new ServiceEntrySource()));
    }

    public static boolean warmUp() {
        INSTANCE.get().value();
        return true;
    }

    @Override
    public final ServiceEntry get() {
        return (ServiceEntry) this.delegate.get();
    }
}
