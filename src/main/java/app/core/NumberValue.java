/*
 * An app.core number holding a double; it prints through OperationUtils, so 100.0 shows as "100".
 */
package app.core;

public final class NumberValue extends JsValue<Double> {
    public final Double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return OperationUtils.asString(this);
    }
}
