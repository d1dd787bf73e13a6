/*
 * A sparse script array: elements sit in a TreeMap by index, and length tracks one past the
 * highest index ever set. Unset indices below that length are holes that read as UNDEFINED.
 */
package js;

import java.util.Iterator;
import java.util.TreeMap;

import app.runtime.JsValue;

// A script array; a hole is an index with no entry.
public final class JsArray implements JsValue {

    private final TreeMap<Integer, JsValue> elements = new TreeMap<>();
    private int length;

    // The indices that hold an element, in ascending order.
    public Iterator<Integer> indices() {
        return elements.keySet().iterator();
    }

    public boolean has(int index) {
        return elements.containsKey(index);
    }

    public JsValue get(int index) {
        JsValue value = elements.get(index);
        return value == null ? JsValue.UNDEFINED : value;
    }

    public void set(int index, JsValue value) {
        elements.put(index, value);
        // Length never shrinks through set: setting index 4 on an empty array gives length 5 with
        // holes at 0 to 3.
        length = Math.max(length, index + 1);
    }

    public int length() {
        return length;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Double toNumber() {
        // Converts through the joined text: an empty array gives 0, [7] gives 7, and two elements
        // give NaN.
        return new JsString(asString()).toNumber();
    }

    @Override
    public String asString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                text.append(',');
            }
            // Holes and UNDEFINED elements add nothing between the commas, so set(0, 1) and set(2,
            // "a") give "1,,a".
            if (has(i) && get(i) != JsValue.UNDEFINED) {
                text.append(get(i).asString());
            }
        }
        return text.toString();
    }
}
