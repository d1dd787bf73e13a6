/*
 * A script boolean that equals and hashes like any other JsBoolean with the same value, so it can
 * serve as a map key.
 */
package js;

import app.runtime.JsValue;

public final class JsBoolean implements JsValue {

    public final Boolean value;

    public JsBoolean(Boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsBoolean && value.equals(((JsBoolean) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public Boolean toBoolean() {
        return value;
    }

    @Override
    public Double toNumber() {
        // true counts as 1 and false as 0.
        return value ? 1.0 : 0.0;
    }

    @Override
    public String asString() {
        return value.toString();
    }
}
