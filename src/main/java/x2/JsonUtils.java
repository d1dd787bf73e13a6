/*
 * Builds an Instruction tree from a JSON array shaped ["name", arg...], recursing into nested
 * arrays so that each becomes a child instruction and mapping JSON scalars onto the interpreter's
 * value types.
 */
package x2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.BooleanValue;
import app.core.Instruction;
import app.core.JsValue;
import app.core.NumberValue;
import app.core.StringValue;
import app.core.UndefinedValue;

public final class JsonUtils {

    /**
     * ["name", arg...]: a nested array is a nested instruction, strings, numbers and booleans are
     * literal values, JSON null is NULL.
     */
    public static Instruction parseInstruction(JSONArray array) throws JSONException {
        List<JsValue<?>> args = new ArrayList<>();
        // Index 0 holds the name, so arguments start at 1; an array holding only a name gives an
        // empty argument list.
        for (int i = 1; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONArray) {
                args.add(parseInstruction((JSONArray) item));
            } else if (item == JSONObject.NULL) {
                // org.json hands JSON null over as the JSONObject.NULL sentinel rather than Java
                // null, so an identity check catches it, and it maps to NULL rather than
                // UNDEFINED.
                args.add(UndefinedValue.NULL);
            } else if (item instanceof String) {
                args.add(new StringValue((String) item));
            } else if (item instanceof Number) {
                // Every JSON number, integral or not, is widened to a double, so 1 and 1.0 parse
                // to equal NumberValues.
                args.add(new NumberValue(((Number) item).doubleValue()));
            } else if (item instanceof Boolean) {
                args.add(new BooleanValue((Boolean) item));
            } else {
                // A JSON object lands here, for one, and fails the whole parse.
                throw new JSONException("Not an instruction argument: " + item);
            }
        }
        // The name is read only after the arguments, so an argument error is reported first; an
        // empty array fails here with a JSONException.
        return new Instruction(array.getString(0), args);
    }
}
