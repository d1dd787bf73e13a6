/*
 * A named host object whose methods are other NativeObjects kept in its properties map; call looks
 * a method up by name and hands it the call context and the raw arguments through invoke.
 */
package app.runtime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NativeObject implements JsValue {

    public final String name;
    public final Map<String, JsValue> properties = new HashMap<>();

    public NativeObject(String name) {
        this.name = name;
    }

    /**
     * Receives the arguments as given; LogFunction, for one, evaluates each argument itself
     * through the CallContext.
     */
    public abstract JsValue invoke(CallContext callContext, List args);

    @Override
    public final JsValue call(String functionName, CallContext callContext, List args) {
        JsValue property = properties.get(functionName);
        if (property instanceof NativeObject) {
            return ((NativeObject) property).invoke(callContext, args);
        }
        // A missing property and a property that is not a NativeObject throw the same "is not a
        // function" error.
        throw new IllegalArgumentException(String.format("%s is not a function", functionName));
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String asString() {
        return name;
    }
}
