/*
 * An iterator over no values: hasNext is always false and next always throws
 * NoSuchElementException.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator<JsValue<?>> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public JsValue<?> next() {
        throw new NoSuchElementException();
    }
}
