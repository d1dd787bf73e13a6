package js;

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
        return !value.isEmpty();
    }

    @Override
    public Double toNumber() {
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String asString() {
        return value;
    }
}
