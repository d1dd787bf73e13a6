package js;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.runtime.CallContext;
import app.runtime.JsValue;

// What an evaluation gives in place of a value when it failed.
public final class JsFailure implements JsValue {

    public final String reason;

    public JsFailure(String reason) {
        this.reason = reason;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public JsValue toPrimitive() {
        return this;
    }

    @Override
    public String asString() {
        return reason;
    }

    @Override
    public Iterator keys() {
        return Collections.emptyIterator();
    }

    @Override
    public JsValue call(String str, CallContext callContext, List list) {
        throw new IllegalArgumentException(String.format("%s is not a function", str));
    }
}
