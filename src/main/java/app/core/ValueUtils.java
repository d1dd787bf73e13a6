/*
 * Bridges instructions and host Java values into app.core values. resolve runs an Instruction in
 * the given context. wrap converts the host's plain Java values, recursing through lists and maps.
 * The two predicates test for the UNDEFINED and NULL singletons and for return values.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import x2.EvalContext;

public final class ValueUtils {

    /** An instruction is executed; any other value is itself. */
    public static JsValue<?> resolve(EvalContext evalContext, JsValue<?> value) {
        // The instruction is executed once, and whatever it returns is passed back as it is.
        return value instanceof Instruction ? ((Instruction) value).execute(evalContext) : value;
    }

    public static boolean isNullOrUndefined(JsValue<?> value) {
        return value == UndefinedValue.UNDEFINED || value == UndefinedValue.NULL;
    }

    /** A return value, which ends the script that gives it. */
    public static boolean isControlValue(JsValue<?> value) {
        // The UNDEFINED, NULL and UNRESOLVED singletons carry a null value, so only a constructed
        // return value counts.
        return value instanceof UndefinedValue && ((UndefinedValue) value).value != null;
    }

    /** A host's Java value as a JsValue; null is undefined, lists and maps are wrapped deeply. */
    public static JsValue<?> wrap(Object object) {
        if (object == null) {
            return UndefinedValue.UNDEFINED;
        } else if (object instanceof String) {
            return new StringValue((String) object);
        } else if (object instanceof Boolean) {
            return new BooleanValue((Boolean) object);
        } else if (object instanceof Number) {
            // Every Number becomes a double, so an Integer 5 and a Long 5 both give 5.0.
            return new NumberValue(((Number) object).doubleValue());
        } else if (object instanceof List) {
            List<JsValue<?>> list = new ArrayList<>();
            for (Object element : (List<?>) object) {
                list.add(wrap(element));
            }
            return new ArrayValue(list);
        } else if (object instanceof Map) {
            Map<String, JsValue<?>> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys become their String.valueOf text, so a key 1 becomes "1" and a null key
                // becomes "null"; a null value becomes undefined.
                map.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
            return new ObjectValue(map);
        }
        // Any other type, such as a Date, is refused.
        throw new IllegalArgumentException("No value for " + object.getClass().getName());
    }
}
