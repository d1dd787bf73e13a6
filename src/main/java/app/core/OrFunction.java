package app.core;

import runtime.EvalContext;
import util.Checks;

/**
 * Implementation of the binary <code>||</code> operator which has short
 * circuiting behavior.
 */
public final class OrFunction implements Function {

    @Override
    public final JsValue<?> call(EvalContext evalContext, JsValue<?>... args) {
        Checks.check(args != null);
        Checks.check(args.length == 2);

        // The right operand is resolved only when the left is falsy. The operator returns the
        // operand value itself, not a boolean.
        JsValue<?> condition = ValueUtils.resolve(evalContext, args[0]);

        return OperationUtils.isTruthy(condition)
            ? condition
            : ValueUtils.resolve(evalContext, args[1]);
    }
}
