package js;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import app.runtime.CallContext;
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
        return length == 0 ? 0.0 : length == 1 ? get(0).toNumber() : Double.NaN;
    }

    @Override
    public JsValue toPrimitive() {
        return this;
    }

    @Override
    public String asString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                text.append(',');
            }
            if (has(i) && get(i) != JsValue.UNDEFINED) {
                text.append(get(i).asString());
            }
        }
        return text.toString();
    }

    @Override
    public Iterator keys() {
        List<JsValue> keys = new ArrayList<>();
        for (Integer index : elements.keySet()) {
            keys.add(new JsString(index.toString()));
        }
        return keys.iterator();
    }

    @Override
    public JsValue call(String str, CallContext callContext, List list) {
        throw new IllegalArgumentException(String.format("%s is not a function", str));
    }
}
