/*
 * CustomInstructionOp parses a JSON string of instructions and runs them in the scope it was built
 * with, not the one passed to evaluate. Mode 1 returns the result, while mode 0 runs only for
 * effect and returns UNDEFINED. Malformed JSON, or an argument the parser rejects, is logged and
 * also gives UNDEFINED, leaving the scope unchanged.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import x2.EvalContext;

/** Custom instructions: parsed from JSON and run in the scope CustomInstructionOp was built with. */
@RunWith(RobolectricTestRunner.class)
public class InterpreterCustomInstructionTest {

    /** The README's example. */
    @Test
    public void runsCustomInstructionInItsScope() {
        EvalContext scope = new EvalContext(null);
        scope.declare("concat", new CallableValue(new ConcatOrNotOp(1)));
        scope.declare("String", new CallableValue(new AssignOrEveryOp(2)));
        scope.declare("array", new CallableValue(new StringOperation(1)));
        scope.declare("lastIndexOf", new CallableValue(new BuiltinFunction(0)));
        CustomInstructionOp custom = new CustomInstructionOp(1, scope);

        // The scope passed to evaluate is empty, so these names resolve only through the op's own
        // scope: lastIndexOf of 1 in [1,2,1] is 2, String makes "2", and concat prefixes "found at
        // ".
        JsValue<?> result = custom.evaluate(new EvalContext(null), new StringValue(
            "[[\"concat\", \"found at \", [\"String\", [\"lastIndexOf\", [\"array\", 1, 2, 1], 1]]]]"));
        System.out.println(result); // found at 2

        assertEquals("found at 2", result.getValue());
    }

    @Test
    public void modeZeroGivesUndefinedAndMalformedJsonLogs() {
        EvalContext scope = InterpreterTest.scope();
        scope.declare("x", new NumberValue(1));
        CustomInstructionOp forEffect = new CustomInstructionOp(0, scope);
        // The scope argument is null here, which works because the op uses its own scope.
        assertSame(UndefinedValue.UNDEFINED, forEffect.evaluate(null, new StringValue("[[\"assign\", \"x\", 7]]")));
        assertEquals(7.0, scope.get("x").getValue());

        // Truncated JSON and an object argument both fail to convert, and each logs once, so two
        // matching lines are expected.
        assertSame(UndefinedValue.UNDEFINED, forEffect.evaluate(null, new StringValue("[[\"assign\", \"x\"")));
        assertSame(UndefinedValue.UNDEFINED, forEffect.evaluate(null, new StringValue("[[\"assign\", \"x\", {}]]")));
        assertEquals(7.0, scope.get("x").getValue());
        assertEquals(2, ShadowLog.getLogsForTag("GoogleTagManager").stream()
            .filter(log -> log.msg.equals("Unable to convert Custom Pixie to instruction")).count());
        // The first failure logs the parse exception as its throwable.
        assertTrue(ShadowLog.getLogsForTag("GoogleTagManager").get(0).throwable instanceof org.json.JSONException);
    }
}
