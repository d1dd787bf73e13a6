// Stand-in for Guava's Suppliers.ofInstance: gives the instance it was built with.
package app.runtime;

public final class ProviderWrapper implements Supplier {

    private final Object instance;

    public ProviderWrapper(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
