/*
 * Base for two-argument numeric comparisons. Both arguments are converted to doubles and handed to
 * the subclass's compare. If either conversion fails or either value is NaN, the result is false
 * and compare is never called.
 */
package app.core;

import x2.EvalContext;

public abstract class NumericComparisonFunction extends Operation {
    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        Preconditions.checkArgument(args.length == 2);
        double left;
        double right;
        try {
            left = OperationUtils.toNumber(args[0]);
            right = OperationUtils.toNumber(args[1]);
        } catch (IllegalArgumentException e) {
            return new BooleanValue(Boolean.FALSE);
        }
        // Screening NaN here means compare only ever receives non-NaN values.
        if (Double.isNaN(left) || Double.isNaN(right)) {
            return new BooleanValue(Boolean.FALSE);
        }
        return new BooleanValue(Boolean.valueOf(compare(left, right)));
    }

    public abstract boolean compare(double left, double right);
}
