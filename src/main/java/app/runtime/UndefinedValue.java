/*
 * Models the script value undefined: false as a boolean, NaN as a number, "undefined" as text and
 * the shared UNDEFINED as a primitive.
 */
package app.runtime;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements JsValue {
    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(final Object other) {
        // Any UndefinedValue counts as equal, not only the shared UNDEFINED.
        if (other == this) {
            return true;
        }
        return other instanceof UndefinedValue;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final JsValue toPrimitive() {
        return UNDEFINED;
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Iterator keys() {
        // Callers must handle null here, as no empty iterator is returned.
        return null;
    }

    @Override
    public final JsValue call(String functionName, CallContext callContext, List args) {
        // Every function call on undefined fails, naming the function in the message.
        throw new IllegalStateException(String.format("Undefined has no function %s", functionName));
    }
}
