/*
 * Converts host Java values into runtime JsValues, recursing through maps and lists. null becomes
 * the shared JsValue.UNDEFINED, every Number becomes a double, and any other type throws.
 */
package interop;

import java.util.List;
import java.util.Map;

import app.runtime.JsValue;
import js.JsArray;
import js.JsBoolean;
import js.JsMap;
import js.JsNumber;
import js.JsString;

// Java values to script runtime values.
public final class Converter {

    public static JsValue toValue(Object value) {
        if (value == null) {
            return JsValue.UNDEFINED;
        }
        if (value instanceof String) {
            return new JsString((String) value);
        }
        if (value instanceof Boolean) {
            return new JsBoolean((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsNumber(((Number) value).doubleValue());
        }
        if (value instanceof Map) {
            JsMap map = new JsMap();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become their String.valueOf text, and JsMap keeps entries in the order the
                // source map iterates them.
                map.properties.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            JsArray array = new JsArray();
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                // Each index is set even when its element is null, so a null element is stored as
                // UNDEFINED rather than left as a hole.
                array.set(i, toValue(list.get(i)));
            }
            return array;
        }
        throw new IllegalArgumentException("Invalid value type: " + value.getClass().getName());
    }
}
