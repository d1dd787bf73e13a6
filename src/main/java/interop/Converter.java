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

    public static JsValue toValue(Object object) {
        if (object == null) {
            return JsValue.UNDEFINED;
        }
        if (object instanceof String) {
            return new JsString((String) object);
        }
        if (object instanceof Boolean) {
            return new JsBoolean((Boolean) object);
        }
        if (object instanceof Number) {
            return new JsNumber(((Number) object).doubleValue());
        }
        if (object instanceof Map) {
            JsMap map = new JsMap();
            for (Map.Entry entry : ((Map<?, ?>) object).entrySet()) {
                map.properties.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return map;
        }
        if (object instanceof List) {
            JsArray array = new JsArray();
            List list = (List) object;
            for (int i = 0; i < list.size(); i++) {
                array.set(i, toValue(list.get(i)));
            }
            return array;
        }
        throw new IllegalArgumentException("Invalid value type: " + object.getClass().getName());
    }
}
