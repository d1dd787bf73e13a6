package js;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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

    @Override
    public Iterator keys() {
        List<JsValue> keys = new ArrayList<>();
        for (String key : properties.keySet()) {
            keys.add(new JsString(key));
        }
        return keys.iterator();
    }
}
