/*
 * Shares one cached ServiceEntry through a Guava supplier; warmUp forces its value early.
 */
package app.runtime;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ServiceRegistry implements Supplier {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final Supplier delegate;

    public ServiceRegistry() {
        // The source object is built here, at construction; memoize only caches what ofInstance
        // hands back.
        this.delegate = Suppliers.memoize(Suppliers.ofInstance(new ServiceEntrySource()));
    }

    /**
     * Always returns true once value() has run.
     */
    public static boolean warmUp() {
        INSTANCE.get().value();
        return true;
    }

    @Override
    public final ServiceEntry get() {
        return (ServiceEntry) this.delegate.get();
    }
}
