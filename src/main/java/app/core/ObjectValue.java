package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A JavaScript object; the map it is built from becomes its properties.
 */
public final class ObjectValue extends JsValue<Map<String, Object>> {

    public ObjectValue(Map<String, JsValue<?>> properties) {
        // The map is kept as given, so later changes to it show as properties.
        this.properties = properties;
    }

    /** The properties' own Java values. */
    @Override
    public Map<String, Object> getValue() {
        // A fresh map each call, so changing it leaves the properties untouched.
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsValue<?>> entry : properties.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getValue());
        }
        return map;
    }

    @Override
    public String toString() {
        return OperationUtils.asString(this);
    }
}
