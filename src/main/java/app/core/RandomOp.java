/*
 * Operation returning a random whole number between an optional minimum and maximum, which default
 * to 0 and Integer.MAX_VALUE.
 */
package app.core;

import x2.EvalContext;

public final class RandomOp extends Operation {
    public static final NumberValue DEFAULT_RANGE_MAX = new NumberValue(Integer.MAX_VALUE);
    public static final NumberValue DEFAULT_RANGE_MIN = new NumberValue(0.0d);

    public static final boolean isNonNaNNumber(JsValue<?> value) {
        return (value instanceof NumberValue) && !Double.isNaN(((NumberValue) value).value.doubleValue());
    }

    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        int length = argValues.length;
        JsValue<?> min = length > 0 ? argValues[0] : DEFAULT_RANGE_MIN;
        JsValue<?> max = length > 1 ? argValues[1] : DEFAULT_RANGE_MAX;
        double minVal = 0.0d;
        double maxVal = Integer.MAX_VALUE;
        // The given bounds are used only if both are non-NaN numbers with min below max; otherwise
        // both fall back to the defaults, even when one argument was valid.
        if (isNonNaNNumber(min) && isNonNaNNumber(max) && OperationUtils.lessThan(min, max)) {
            minVal = ((NumberValue) min).value.doubleValue();
            maxVal = ((NumberValue) max).value.doubleValue();
        }
        // Rounding makes both ends reachable: min 1 and max 3 map [1, 3) onto 1, 2 or 3.
        return new NumberValue((double) Math.round(((maxVal - minVal) * Math.random()) + minVal));
    }
}
