/*
 * Zero-argument script function returning the constant string "Android"; a null or non-empty
 * argument array fails the precondition.
 */
package app.core;

import x2.EvalContext;

public final class PlatformNameOp implements Function {
    @Override
    public final JsValue<?> evaluate(EvalContext scope, JsValue<?>... argValues) {
        Preconditions.checkArgument(argValues != null);
        Preconditions.checkArgument(argValues.length == 0);
        return new StringValue("Android");
    }
}
