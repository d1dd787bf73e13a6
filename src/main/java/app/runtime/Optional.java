/*
 * An abstract holder that reports whether a value is present and returns it.
 */
package app.runtime;

public abstract class Optional {

    public abstract Object get();

    public abstract boolean isPresent();
}
