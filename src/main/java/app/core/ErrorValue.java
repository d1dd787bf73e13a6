package app.core;

/**
 * An error raised by a script, carrying its message; it may not be handed to a host call.
 */
public final class ErrorValue extends JsValue<String> {
    public final String message;

    public ErrorValue(String message) {
        this.message = message;
    }

    @Override
    public String getValue() {
        return message;
    }

    @Override
    public String toString() {
        // The message alone is the text, so printed it reads like a plain string.
        return message;
    }
}
