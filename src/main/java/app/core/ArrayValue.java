package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A JavaScript array; a hole is a null slot.
 */
public final class ArrayValue extends JsValue<List<Object>> {
    public final List<JsValue<?>> elements;

    public ArrayValue(List<JsValue<?>> elements) {
        this.elements = elements;
    }

    public boolean hasElement(int i) {
        // Out of range and a hole both give false, so callers never index past the end.
        return i >= 0 && i < elements.size() && elements.get(i) != null;
    }

    /** Grows the array with holes, or cuts it, to n elements. */
    public void setSize(int n) {
        while (elements.size() < n) {
            elements.add(null);
        }
        // A list with n or more elements skips the loop and is cut here; a negative n throws.
        elements.subList(n, elements.size()).clear();
    }

    public void set(int i, JsValue<?> value) {
        // Writing past the end fills the gap with holes: set(3, v) on two elements leaves index 2
        // a hole.
        if (i >= elements.size()) {
            setSize(i + 1);
        }
        elements.set(i, value);
    }

    /** The elements' own Java values; a hole is null. */
    @Override
    public List<Object> getValue() {
        List<Object> list = new ArrayList<>();
        for (JsValue<?> element : elements) {
            list.add(element == null ? null : element.getValue());
        }
        return list;
    }

    @Override
    public String toString() {
        return OperationUtils.asString(this);
    }
}
