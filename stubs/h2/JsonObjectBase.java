// Stand-in for Play services' JSON-convertible object base: merging and JSON text with nulls written as null.
package h2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectBase {
    public abstract void mergeTo(JsonObjectBase other);

    public static String toJsonString(Map<String, Object> values) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
