/*
 * Operation that, for op 0, returns the negation of loose equality of its two arguments, and
 * otherwise joins a string first argument with each further argument converted to text.
 */
package app.core;

import x2.EvalContext;

public final class ConcatOrNotOp extends Operation {
    public final int op;

    public ConcatOrNotOp(int op) {
        this.op = op;
    }

    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        int i;
        switch (this.op) {
            case 0:
                Preconditions.checkArgument(argValues.length == 2);
                // The arguments are passed to looseEquals in reverse order, second before first.
                return new BooleanValue(!OperationUtils.looseEquals(argValues[1], argValues[0]));
            default:
                Preconditions.checkArgument(argValues.length > 0);
                Preconditions.checkArgument(argValues[0] instanceof StringValue);
                // The first argument must already be a StringValue, while the rest are coerced, so
                // "a" followed by "b" and "c" gives "abc".
                StringBuilder result = new StringBuilder(((StringValue) argValues[0]).value);
                for (i = 1; i < argValues.length; i++) {
                    result.append(OperationUtils.asString(argValues[i]));
                }
                return new StringValue(result.toString());
        }
    }
}
