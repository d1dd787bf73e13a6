/*
 * An app.core string whose Java text serves as both its value and its printed form.
 */
package app.core;

public final class StringValue extends JsValue<String> {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
