/*
 * Evaluates a conditional. The first argument is resolved and converted to a boolean. Then only
 * the chosen branch, the second or third argument, is resolved, so the other branch is never
 * evaluated.
 */
package app.core;

import x2.EvalContext;

public final class TernaryFunction implements Function {
    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        boolean hasThreeArgs = false;
        Preconditions.checkArgument(args != null);
        if (args.length == 3) {
            hasThreeArgs = true;
        }
        Preconditions.checkArgument(hasThreeArgs);
        JsValue<?> result = ValueUtils.resolve(evalContext, OperationUtils.toBoolean(ValueUtils.resolve(evalContext, args[0])) ? args[1] : args[2]);
        // Non-undefined results pass. Among UndefinedValue instances, only the UNDEFINED and NULL
        // singletons are allowed, and any other one throws.
        if (!(result instanceof UndefinedValue) || result == UndefinedValue.UNDEFINED || result == UndefinedValue.NULL) {
            return result;
        }
        throw new IllegalArgumentException("Illegal InternalType passed to Ternary.");
    }
}
