package js;

import java.math.BigDecimal;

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
    public String asString() {
        if (value.isNaN()) {
            return "NaN";
        }
        if (value.isInfinite()) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
