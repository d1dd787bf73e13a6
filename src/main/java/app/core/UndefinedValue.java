package app.core;

/**
 * The interpreter's internal types UNDEFINED, NULL and UNRESOLVED, and return values: a
 * {@code new UndefinedValue(value)} carries the value a script returns.
 */
public final class UndefinedValue extends JsValue<JsValue<?>> {
    public static final UndefinedValue UNDEFINED = new UndefinedValue("undefined");
    public static final UndefinedValue NULL = new UndefinedValue("null");
    public static final UndefinedValue UNRESOLVED = new UndefinedValue("unresolved");

    private final String name;
    /** The returned value; null for the internal types. */
    public final JsValue<?> value;

    /**
     * Private, so these three stay the only internal types and can be compared by ==.
     */
    private UndefinedValue(String name) {
        this.name = name;
        this.value = null;
    }

    /**
     * value must be non-null, or isControlValue takes it for an internal type.
     */
    public UndefinedValue(JsValue<?> value) {
        this.name = "return";
        this.value = value;
    }

    @Override
    public JsValue<?> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? name : value.toString();
    }
}
