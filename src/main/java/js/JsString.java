/*
 * A script string that compares and hashes by its text.
 */
package js;

import app.core.OperationUtils;
import app.core.StringValue;
import app.runtime.JsValue;

public final class JsString implements JsValue {

    public final String value;

    public JsString(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsString && value.equals(((JsString) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public Boolean toBoolean() {
        // Only the empty string is falsy; "0" and " " are both true.
        return !value.isEmpty();
    }

    @Override
    public Double toNumber() {
        // Wraps the text in a StringValue to reuse OperationUtils.toNumber, so " 0x10 " gives 16
        // and "" gives 0.
        return OperationUtils.toNumber(new StringValue(value));
    }

    @Override
    public String asString() {
        return value;
    }
}
