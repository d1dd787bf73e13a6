package x2;

import java.util.HashMap;
import java.util.Map;

import app.core.JsValue;
import app.core.UndefinedValue;

/**
 * A scope of named values; a name not declared here is looked up in the parent.
 */
public final class EvalContext {
    public final EvalContext parent;
    private final Map<String, JsValue<?>> values = new HashMap<>();

    public EvalContext(EvalContext parent) {
        this.parent = parent;
    }

    public void declare(String name, JsValue<?> value) {
        values.put(name, value);
    }

    public boolean isDefined(String name) {
        // Unlike get, this tells a name declared as undefined from an undeclared one.
        return values.containsKey(name) || parent != null && parent.isDefined(name);
    }

    /** Sets the value in the scope that declared the name. */
    public void assign(String name, JsValue<?> value) {
        // An undeclared name is set in the root scope, as a global.
        if (values.containsKey(name) || parent == null) {
            values.put(name, value);
        } else {
            parent.assign(name, value);
        }
    }

    public JsValue<?> get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        // An undeclared name reads as UNDEFINED rather than failing.
        return parent != null ? parent.get(name) : UndefinedValue.UNDEFINED;
    }
}
