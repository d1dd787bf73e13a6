/*
 * Operation that calls a named function in a FunctionTable: the first argument names it, an
 * optional object argument supplies named parameters, and the table's result is wrapped back into
 * a script value.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import x2.EvalContext;

public final class FunctionCallOp extends Operation {
    public final FunctionTable functions;

    public FunctionCallOp(FunctionTable functions) {
        this.functions = functions;
    }

    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        Objects.requireNonNull(argValues, "null reference");
        int argCount = argValues.length;
        Preconditions.checkArgument(argCount > 0);
        Preconditions.checkArgument(argValues[0] instanceof StringValue);
        String name = ((StringValue) argValues[0]).value;
        Map<String, Object> args = new HashMap<>();
        // A missing or UNDEFINED second argument yields an empty parameter map; any other value
        // must be an ObjectValue whose properties are unwrapped to plain Java values.
        if (argCount >= 2 && argValues[1] != UndefinedValue.UNDEFINED) {
            Preconditions.checkArgument(argValues[1] instanceof ObjectValue);
            for (java.util.Map.Entry<String, JsValue<?>> entry : ((ObjectValue) argValues[1]).properties.entrySet()) {
                // Error and control values cannot be passed on as parameters, and either one fails
                // the state check.
                Preconditions.checkState(!(entry.getValue() instanceof ErrorValue));
                Preconditions.checkState(!ValueUtils.isControlValue(entry.getValue()));
                args.put(entry.getKey(), entry.getValue().getValue());
            }
        }
        return ValueUtils.wrap(this.functions.call(name, args));
    }
}
