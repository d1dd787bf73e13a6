package app.core;

import java.util.List;

import x2.EvalContext;

/**
 * A call of a named function with its argument values, some of which may be nested instructions.
 */
public final class Instruction extends JsValue<String> {
    public final String name;
    public final List<JsValue<?>> arguments;
    /** The scope the name is looked up and run in; null runs in the caller's context. */
    public EvalContext scope;

    public Instruction(String name, List<JsValue<?>> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public JsValue<?> execute(EvalContext evalContext) {
        // A bound scope wins over the caller's context for both lookup and evaluation.
        EvalContext context = scope != null ? scope : evalContext;
        JsValue<?> callable = context.get(name);
        // get gives UNDEFINED for an undeclared name, which fails this check.
        Preconditions.checkStateWithMessage(callable instanceof CallableValue, "No function " + name);
        Function function = ((CallableValue) callable).function;
        // A copy, so resolving arguments below leaves the stored list unevaluated for the next
        // run.
        JsValue<?>[] args = arguments.toArray(new JsValue<?>[0]);
        if (function instanceof Operation) {
            for (int i = 0; i < args.length; i++) {
                // Each nested instruction runs in the chosen context, left to right, before the
                // call.
                args[i] = ValueUtils.resolve(context, args[i]);
            }
        }
        return function.evaluate(context, args);
    }

    @Override
    public String getValue() {
        return name;
    }

    @Override
    public String toString() {
        return name + arguments;
    }
}
