package js;

import app.runtime.JsValue;

// What an evaluation gives in place of a value when it failed.
public final class JsFailure implements JsValue {

    public final String reason;

    public JsFailure(String reason) {
        this.reason = reason;
    }

    @Override
    public Boolean toBoolean() {
        // A failure is falsy, has no number, and its text is the reason.
        return Boolean.FALSE;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return reason;
    }
}
