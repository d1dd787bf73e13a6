package app.core;

/**
 * A function held as a value, e.g. a callback argument or a name declared in an EvalContext.
 */
public final class CallableValue extends JsValue<Function> {
    public final Function function;

    public CallableValue(Function function) {
        this.function = function;
    }

    @Override
    public Function getValue() {
        return function;
    }

    @Override
    public String toString() {
        // Every function prints the same text, so the text cannot tell two functions apart.
        return "function";
    }
}
