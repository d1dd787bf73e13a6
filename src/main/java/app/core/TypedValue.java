package app.core;

/**
 * One of a PropertiesHolder's values: a value with the name of its type, e.g. "string" and "abc".
 */
public final class TypedValue {
    public final String type;
    public final Object value;

    public TypedValue(String type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        // Type "string" with value "abc" prints as string:abc.
        return type + ":" + value;
    }
}
