/*
 * Script operation whose op field picks one of three behaviours: an every-style test of a callable
 * over an array, assignment to an already defined variable in the evaluation scope, or conversion
 * of one argument to a string.
 */
package app.core;

import java.util.List;
import java.util.Objects;

import x2.EvalContext;

public final class AssignOrEveryOp extends Operation {
    public final int op;

    public AssignOrEveryOp(int op) {
        this.op = op;
    }

    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        switch (this.op) {
            case 0:
                Objects.requireNonNull(argValues, "null reference");
                Preconditions.checkArgument(argValues.length == 2);
                Preconditions.checkArgument(argValues[0] instanceof ArrayValue);
                Preconditions.checkArgument(argValues[1] instanceof CallableValue);
                ArrayValue array = (ArrayValue) argValues[0];
                CallableValue callable = (CallableValue) argValues[1];
                List<JsValue<?>> list = array.elements;
                int size = list.size();
                boolean result = true;
                // Stops at the first falsy callback result. size limits the visit to elements
                // present at the start, and the live size check avoids reading past a list that
                // shrank during a call. Example: [3, -1, 5] tested with x > 0 visits 3 and -1,
                // then returns false. An empty array gives true.
                for (int i = 0; result && i < size && i < array.elements.size(); i++) {
                    // Holes are skipped and leave the result unchanged.
                    if (array.hasElement(i)) {
                        result = OperationUtils.toBoolean(callable.function.evaluate(scope, list.get(i), new NumberValue((double) i), array));
                    }
                }
                return new BooleanValue(result);
            case 1:
                Preconditions.checkArgument(argValues.length == 2);
                Preconditions.checkArgument(argValues[0] instanceof StringValue);
                String name = ((StringValue) argValues[0]).value;
                // Only existing variables can be assigned; an undefined name throws
                // IllegalStateException instead of creating one.
                if (scope.isDefined(name)) {
                    scope.assign(name, argValues[1]);
                    return argValues[1];
                } else if (!name.isEmpty()) {
                    throw new IllegalStateException("Attempting to assign to undefined variable ".concat(name));
                } else {
                    throw new IllegalStateException("Attempting to assign to undefined variable ");
                }
            default:
                Preconditions.checkArgument(argValues.length == 1);
                return new StringValue(OperationUtils.asString(argValues[0]));
        }
    }
}
