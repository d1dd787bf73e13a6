/*
 * Walks the given iterator lazily, wrapping each key in a new StringValue as next is called. Order
 * and exhaustion follow the source iterator.
 */
package app.core;

import java.util.Iterator;

/**
 * Gives a map's keys as StringValues.
 */
public final class KeyIterator implements Iterator<JsValue<?>> {
    private final Iterator<String> keys;

    public KeyIterator(Iterator<String> keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public JsValue<?> next() {
        return new StringValue(keys.next());
    }
}
