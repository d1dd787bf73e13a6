package app.core;

import p2.Checks;
import x2.EvalContext;

/**
 * Takes no arguments and always returns the string "Android".
 */
public final class PlatformNameOp implements Function {
    @Override
    public final Value<?> invoke(EvalContext scope, Value<?>... argValues) {
        Checks.checkArgument(argValues != null);
        Checks.checkArgument(argValues.length == 0);
        Value<?> value = new StringValue("Android");
        return value;
    }
}
