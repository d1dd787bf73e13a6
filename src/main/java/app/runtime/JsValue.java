/*
 * The script runtime's value contract: each value converts itself to boolean, number and string.
 * By default a value is its own primitive, has no keys and refuses any call with an "is not a
 * function" error.
 */
package app.runtime;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public interface JsValue {

    JsValue UNDEFINED = new UndefinedValue();

    Boolean toBoolean();

    Double toNumber();

    default JsValue toPrimitive() {
        return this;
    }

    String asString();

    default Iterator keys() {
        return Collections.emptyIterator();
    }

    default JsValue call(String functionName, CallContext callContext, List args) {
        throw new IllegalArgumentException(String.format("%s is not a function", functionName));
    }
}
