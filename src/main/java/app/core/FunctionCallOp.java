package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import p2.Checks;
import x2.EvalContext;

/**
 * Calls a named function from the table with arguments taken from an optional object of
 * properties.
 */
public final class FunctionCallOp extends BaseFunction {
    public final FunctionTable functions;

    public FunctionCallOp(FunctionTable functions2) {
        this.functions = functions2;
    }

    @Override
    public final Value<?> evaluate(EvalContext scope, Value<?>... argValues) {
        Objects.requireNonNull(argValues, "null reference");
        int argCount = argValues.length;
        Checks.checkArgument(argCount > 0);
        Checks.checkArgument(argValues[0] instanceof StringValue);
        String result = ((StringValue) argValues[0]).value;
        Map<String, Object> args = new HashMap<>();
        // A missing second argument and an UNDEFINED one both mean an empty argument map.
        if (argCount >= 2 && argValues[1] != UndefinedValue.UNDEFINED) {
            Checks.checkArgument(argValues[1] instanceof ObjectValue);
            for (java.util.Map.Entry<String, Value<?>> entry : ((ObjectValue) argValues[1]).properties.entrySet()) {
                // Error and control values cannot cross into the table call; only unwrapped plain
                // values reach it through getValue().
                Checks.checkState(!(entry.getValue() instanceof ErrorValue));
                Checks.checkState(!ValueUtils.isControlValue((Value) entry.getValue()));
                args.put((String) entry.getKey(), ((Value) entry.getValue()).getValue());
            }
        }
        // The raw result from the table is wrapped back into a Value.
        return ValueUtils.wrap(this.functions.call(result, args));
    }
}
