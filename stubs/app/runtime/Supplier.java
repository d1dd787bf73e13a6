// Stand-in for Guava's Supplier as Play services' flag code uses it.
package app.runtime;

public interface Supplier {

    Object get();
}
