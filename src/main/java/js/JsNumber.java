package js;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.runtime.CallContext;
import app.runtime.JsValue;

public final class JsNumber implements JsValue {

    public final Double value;

    public JsNumber(Double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsNumber && value.equals(((JsNumber) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public Boolean toBoolean() {
        return !(value.isNaN() || value == 0.0);
    }

    @Override
    public Double toNumber() {
        return value;
    }

    @Override
    public JsValue toPrimitive() {
        return this;
    }

    @Override
    public String asString() {
        if (value.isNaN()) {
            return "NaN";
        }
        if (value.isInfinite()) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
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
