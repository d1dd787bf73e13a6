package app.core;

import x2.EvalContext;

/**
 * A function the interpreter calls by name; it receives its arguments as they were written, so
 * nested instructions are still unevaluated unless it is an {@link Operation}.
 */
public interface Function {
    /**
     * args are the written arguments; an Operation gets them already resolved.
     */
    JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... args);
}
