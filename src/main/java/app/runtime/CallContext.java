package app.runtime;

// Handed in by the runtime's caller: the scope the script's arguments are evaluated in.
public interface CallContext {

    // The value of an argument.
    JsValue evaluate(JsValue value);
}
