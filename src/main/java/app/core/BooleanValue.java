/*
 * An app.core boolean whose value field OperationUtils reads directly for ToNumber and ToBoolean.
 */
package app.core;

public final class BooleanValue extends JsValue<Boolean> {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
