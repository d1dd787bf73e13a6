/*
 * A plain script object whose properties keep insertion order. It is always truthy, converts to
 * NaN and prints as "[object Object]".
 */
package js;

import java.util.LinkedHashMap;
import java.util.Map;

import app.runtime.JsValue;

// A plain script object: its entries by name.
public final class JsMap implements JsValue {

    public final Map<String, JsValue> properties = new LinkedHashMap<>();

    @Override
    public Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return "[object Object]";
    }
}
