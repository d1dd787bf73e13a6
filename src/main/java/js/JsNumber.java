/*
 * A script number over a boxed Double, printed with OperationUtils.numberToString.
 */
package js;

import app.core.OperationUtils;
import app.runtime.JsValue;

public final class JsNumber implements JsValue {

    public final Double value;

    public JsNumber(Double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ===.
        return other instanceof JsNumber && value.equals(((JsNumber) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public Boolean toBoolean() {
        // The comparison unboxes the Double, so -0.0 is falsy as well as 0.0.
        return !(value.isNaN() || value == 0.0);
    }

    @Override
    public Double toNumber() {
        return value;
    }

    @Override
    public String asString() {
        return OperationUtils.numberToString(value);
    }
}
