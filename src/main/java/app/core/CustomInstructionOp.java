/*
 * Operation that takes one string holding JSON, parses the first element of the outer array into
 * an Instruction bound to the scope given at construction, and executes it.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;

import x2.EvalContext;
import x2.JsonUtils;

public final class CustomInstructionOp extends Operation {
    public final int mode;
    public final EvalContext scope;

    public CustomInstructionOp(int mode, EvalContext scope) {
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final JsValue<?> evaluate(EvalContext evalContext, JsValue<?>... argValues) {
        Preconditions.checkArgument(argValues.length == 1);
        Preconditions.checkArgument(argValues[0] instanceof StringValue);
        try {
            Instruction instruction = JsonUtils.parseInstruction(new JSONArray(((StringValue) argValues[0]).value).getJSONArray(0));
            // The scope comes from the constructor, while execute still receives the caller's
            // evaluation context.
            instruction.scope = this.scope;
            JsValue<?> result = instruction.execute(evalContext);
            // Mode 0 runs the instruction only for its effects and discards the result; malformed
            // JSON is logged and also yields UNDEFINED.
            if (this.mode == 0) {
                return UndefinedValue.UNDEFINED;
            }
            return result;
        } catch (JSONException e) {
            TagManagerLogger.logErrorWithThrowable("Unable to convert Custom Pixie to instruction", e);
            return UndefinedValue.UNDEFINED;
        }
    }
}
