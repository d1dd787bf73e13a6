/*
 * Evaluates a two-operand logical OR. The first operand is resolved and returned unchanged if it
 * is truthy, and only otherwise is the second operand resolved and returned.
 */
package app.core;

import x2.EvalContext;

/**
 * Implementation of the binary <code>||</code> operator which has short
 * circuiting behavior.
 */
public final class OrFunction implements Function {

    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 2);

        JsValue<?> condition = ValueUtils.resolve(evalContext, args[0]);

        return OperationUtils.toBoolean(condition)
            ? condition
            : ValueUtils.resolve(evalContext, args[1]);
    }
}
