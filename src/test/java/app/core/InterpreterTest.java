/*
 * Drives the interpreter's builtin operations through JSON instructions parsed by JsonUtils. It
 * checks JavaScript-like rules for arrays with holes, objects, loose and strict comparison,
 * short-circuit logic, assignment up the scope chain, return values and host calls. scope builds a
 * new root scope on each call, so tests share no state, and run parses and executes one
 * instruction against the scope it is given. The last test lists malformed calls that must each
 * fail with IllegalArgumentException.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;

import x2.EvalContext;
import x2.JsonUtils;

/** Arrays, objects, comparison and logic, variables and host calls, and the argument checks. */
public class InterpreterTest {

    /** A scope with the builtin operations declared under names, as a library caller sets one up. */
    static EvalContext scope() {
        EvalContext scope = new EvalContext(null);
        // Name and Function pairs; one class with different mode numbers gives different
        // operations, so StringOp 0 is lt and StringOp 1 is indexOf, and "custom" captures this
        // same scope so custom instructions see every name declared here.
        Object[] named = {
            "lt", new StringOp(0), "indexOf", new StringOp(1), "query", new StringOp(2),
            "join", new StringOperation(0), "array", new StringOperation(1),
            "encodeURIComponent", new StringOperation(2), "startsWith", new StringOperation(3),
            "every", new AssignOrEveryOp(0), "assign", new AssignOrEveryOp(1), "String", new AssignOrEveryOp(2),
            "lastIndexOf", new BuiltinFunction(0), "createObject", new BuiltinFunction(1), "encodeURI", new BuiltinFunction(2),
            "some", new ArrayFunction(0), "return", new ArrayFunction(1), "push", new ArrayPushFunction(),
            "ne", new ConcatOrNotOp(0), "concat", new ConcatOrNotOp(1), "ne2", new ContainsOperation(0),
            "search", new ContainsOperation(1), "in", HasPropertyFunction.INSTANCE, "gt", new GreaterThanFunction(),
            "ge", new GreaterEqualOperation(), "or", new OrFunction(), "ternary", new TernaryFunction(),
            "random", new RandomOp(), "platform", new PlatformNameOp(), "custom", new CustomInstructionOp(1, scope)};
        // Steps two at a time, so the array must hold whole pairs.
        for (int i = 0; i < named.length; i += 2) {
            scope.declare((String) named[i], new CallableValue((Function) named[i + 1]));
        }
        return scope;
    }

    /** Parses and runs one instruction, e.g. ["concat","a",["String",1]]. */
    static JsValue<?> run(EvalContext scope, String json) throws Exception {
        return JsonUtils.parseInstruction(new JSONArray(json)).execute(scope);
    }

    static Object value(String json) throws Exception {
        return run(scope(), json).getValue();
    }

    @Test
    public void arrays() throws Exception {
        // lastIndexOf searches backward: it starts at the end by default, a negative start counts
        // from the end (5-2 is 3), a start before 0 (5-7) finds nothing, and a start past the end
        // is clamped to it.
        assertEquals(4.0, value("[\"lastIndexOf\",[\"array\",1,2,1,2,1],1]"));
        assertEquals(3.0, value("[\"lastIndexOf\",[\"array\",1,2,1,2,1],2,-2]"));
        assertEquals(-1.0, value("[\"lastIndexOf\",[\"array\",1,2,1,2,1],1,-7]"));
        assertEquals(3.0, value("[\"lastIndexOf\",[\"array\",1,2,1,2,1],2,9]"));
        // An array built with no items is empty, so setting index 2 leaves holes at 0 and 1.
        ArrayValue holes = (ArrayValue) run(scope(), "[\"array\"]");
        holes.set(2, UndefinedValue.UNDEFINED);
        BuiltinFunction lastIndexOf = new BuiltinFunction(0);
        // Called directly, the function finds UNDEFINED stored at 2, while starting from 1
        // searches only holes, which never match.
        assertEquals(2.0, lastIndexOf.evaluate(null, holes, UndefinedValue.UNDEFINED).getValue());
        assertEquals(-1.0, lastIndexOf.evaluate(null, holes, UndefinedValue.UNDEFINED, new NumberValue(1)).getValue());

        List<Double> seen = new ArrayList<>();
        // The predicate records the index it is handed as args[1] and tests whether the element
        // exceeds 2.
        CallableValue over2 = new CallableValue((context, args) -> {
            seen.add(OperationUtils.toNumber(args[1]));
            return new BooleanValue(OperationUtils.toNumber(args[0]) > 2);
        });
        ArrayValue numbers = (ArrayValue) run(scope(), "[\"array\",1,5,3]");
        // Setting index 4 on [1,5,3] leaves a hole at 3.
        numbers.set(4, new NumberValue(0));
        // some stops at the first true, so only indices 0 (value 1) and 1 (value 5) are seen;
        // every stops at the first false, which is index 0.
        assertEquals(true, new ArrayFunction(0).evaluate(null, numbers, over2).getValue());
        assertEquals(Arrays.asList(0.0, 1.0), seen);
        seen.clear();
        assertEquals(false, new AssignOrEveryOp(0).evaluate(null, numbers, over2).getValue());
        assertEquals(Arrays.asList(0.0), seen);
        // Removing element 0 gives [5,3,hole,0]: every passes 5 and 3, skips the hole and stops
        // with false at 0 on index 3.
        numbers.elements.remove(0);
        seen.clear();
        assertEquals(false, new AssignOrEveryOp(0).evaluate(null, numbers, over2).getValue());
        assertEquals("hole at 2 skipped", Arrays.asList(0.0, 1.0, 3.0), seen);

        // push appends after the existing elements and returns the new length, 5; the hole prints
        // as an empty slot between commas.
        assertEquals(5.0, new ArrayPushFunction().evaluate(null, numbers, new StringValue("x")).getValue());
        assertEquals("5,3,,0,x", OperationUtils.asString(numbers));
        // getValue turns the array into a Java list, with numbers as doubles and JSON null as Java
        // null.
        assertEquals(Arrays.asList(1.0, null, "a"), value("[\"array\",1,null,\"a\"]"));
    }

    @Test
    public void objects() throws Exception {
        // Pairs become properties: a repeated key keeps its last value, 2, and the trailing key
        // without a value is dropped.
        ObjectValue object = (ObjectValue) run(scope(), "[\"createObject\",\"a\",1,\"b\",[\"array\",\"x\"],\"a\",2,\"odd\"]");
        Map<String, Object> expected = new HashMap<>();
        expected.put("a", 2.0);
        expected.put("b", Arrays.asList("x"));
        assertEquals(expected, object.getValue());
        // A key set to null still counts as present.
        assertTrue(((ObjectValue) run(scope(), "[\"createObject\",\"k\",null]")).hasProperty("k"));
        // UNRESOLVED as a property value is refused with IllegalStateException rather than stored.
        assertThrows(IllegalStateException.class, () -> new BuiltinFunction(1).evaluate(null, new StringValue("k"), UndefinedValue.UNRESOLVED));

        // On an array, in accepts index 1 and "length" but not 2, which is past the end; on a
        // string "2" is an index but "1.0" is not, since it isn't an index's canonical form.
        assertEquals(true, value("[\"in\",[\"array\",5,6],1]"));
        assertEquals(true, value("[\"in\",[\"array\",5,6],\"length\"]"));
        assertEquals(false, value("[\"in\",[\"array\",5,6],2]"));
        assertEquals(true, value("[\"in\",\"abc\",\"2\"]"));
        assertEquals(false, value("[\"in\",\"abc\",\"1.0\"]"));
        assertEquals(true, value("[\"in\",[\"createObject\",\"k\",1],\"k\"]"));
        assertEquals(false, value("[\"in\",[\"createObject\",\"k\",1],\"z\"]"));

        assertEquals(2.0, object.getProperty("a").getValue());
        StringValue plain = new StringValue("s");
        // A StringValue can hold its own properties, listed by propertyKeys, but asking it for the
        // native method trim throws IllegalStateException.
        plain.setProperty("p", new NumberValue(7));
        assertEquals("p", plain.propertyKeys().next().getValue());
        assertThrows(IllegalStateException.class, () -> plain.getNativeMethod("trim"));
    }

    @Test
    public void comparisonAndLogic() throws Exception {
        // lt compares two strings as text, so "10" < "9"; when one operand is a number both become
        // numbers, an array converts through its string, and "a" becomes NaN, which compares
        // false.
        assertEquals(true, value("[\"lt\",1,2]"));
        assertEquals(true, value("[\"lt\",\"10\",\"9\"]"));
        assertEquals(false, value("[\"lt\",\"10\",9]"));
        assertEquals(true, value("[\"lt\",[\"array\",2],\"3\"]"));
        assertEquals(false, value("[\"lt\",\"a\",1]"));

        // Number conversion trims whitespace and reads hex, so " 0x10 " is 16 and exceeds 15;
        // "1e0" is 1 and null is 0; "1a" and an empty object become NaN and compare false, as
        // UNRESOLVED does.
        assertEquals(true, value("[\"gt\",\" 0x10 \",15]"));
        assertEquals(false, value("[\"gt\",1,1]"));
        assertEquals(true, value("[\"ge\",1,\"1e0\"]"));
        assertEquals(true, value("[\"ge\",null,0]"));
        assertEquals(false, value("[\"ge\",\"1a\",0]"));
        assertEquals(false, value("[\"gt\",[\"createObject\"],-1]"));
        assertEquals(false, new GreaterEqualOperation().evaluate(null, UndefinedValue.UNRESOLVED, new NumberValue(0)).getValue());

        // ne is loose, so 1 equals "1", true and [1] both become 1, and null differs from 0; ne2
        // is strict, so two distinct arrays differ while null equals null, and it also returns
        // false for UNDEFINED against NULL.
        assertEquals(false, value("[\"ne\",1,\"1\"]"));
        assertEquals(false, value("[\"ne\",true,[\"array\",1]]"));
        assertEquals(true, value("[\"ne\",null,0]"));
        assertEquals(true, value("[\"ne\",\"a\",\"b\"]"));
        assertEquals(false, value("[\"ne2\",null,null]"));
        assertEquals(true, value("[\"ne2\",[\"array\"],[\"array\"]]"));
        assertEquals(false, new ContainsOperation(0).evaluate(null, UndefinedValue.UNDEFINED, UndefinedValue.NULL).getValue());

        // The unneeded operand calls an undeclared function, which would throw if it ran.
        assertEquals("a", value("[\"or\",\"a\",[\"nowhere\"]]"));
        // When the first operand is falsy, or returns the second even if that is falsy too, so ""
        // or 0 gives 0; NaN counts as falsy.
        assertEquals(0.0, value("[\"or\",\"\",0]"));
        assertEquals("r", value("[\"or\",0,[\"concat\",\"r\"]]"));
        assertEquals("r", new OrFunction().evaluate(null, new NumberValue(Double.NaN), new StringValue("r")).getValue());
        // ternary evaluates only the chosen branch.
        assertEquals("yes", value("[\"ternary\",1,\"yes\",[\"nowhere\"]]"));
        assertEquals("no", value("[\"ternary\",[\"lt\",2,1],[\"nowhere\"],[\"concat\",\"no\"]]"));
        // A return control value is rejected as a ternary branch.
        assertThrows(IllegalArgumentException.class, () -> value("[\"ternary\",1,[\"return\",1],0]"));
    }

    @Test
    public void variablesReturnRandomAndHostCalls() throws Exception {
        EvalContext outer = scope();
        outer.declare("x", new NumberValue(1));
        EvalContext inner = new EvalContext(outer);
        // assign walks up to the scope that declared x and changes it there; it never creates a
        // variable, so y fails.
        assertEquals(5.0, run(inner, "[\"assign\",\"x\",5]").getValue());
        assertEquals(5.0, outer.get("x").getValue());
        IllegalStateException undefined = assertThrows(IllegalStateException.class, () -> run(inner, "[\"assign\",\"y\",1]"));
        assertEquals("Attempting to assign to undefined variable y", undefined.getMessage());

        // return wraps its value in a control UndefinedValue whose value field holds "v"; with no
        // argument, the wrapped value is UNDEFINED.
        JsValue<?> returned = run(inner, "[\"return\",\"v\"]");
        assertTrue(ValueUtils.isControlValue(returned));
        assertEquals("v", ((UndefinedValue) returned).value.getValue());
        assertSame(UndefinedValue.UNDEFINED, run(inner, "[\"return\"]").getValue());

        // With min 1 and max 3 every draw must be an integer from 1 to 3 inclusive, and fifty
        // draws look for anything outside that.
        for (int i = 0; i < 50; i++) {
            double n = (Double) value("[\"random\",1,3]");
            assertTrue(n == 1 || n == 2 || n == 3);
        }
        // When min exceeds max the range is not applied: the result is an integer above 3 and no
        // greater than Integer.MAX_VALUE.
        double fallback = (Double) value("[\"random\",3,1]");
        assertTrue(fallback > 3 && fallback <= Integer.MAX_VALUE && fallback == Math.rint(fallback));

        List<Object> calls = new ArrayList<>();
        EvalContext host = scope();
        // The host function receives the name and the arguments object as a Java map, with nested
        // arrays as lists, and its return becomes the instruction's value.
        host.declare("call", new CallableValue(new FunctionCallOp((name, args) -> {
            calls.add(name);
            calls.add(args);
            return Arrays.asList(name, args.get("n"));
        })));
        assertEquals(Arrays.asList("f", 2.0), run(host, "[\"call\",\"f\",[\"createObject\",\"n\",2,\"list\",[\"array\",\"z\"]]]").getValue());
        assertEquals(Arrays.asList("z"), ((Map<?, ?>) calls.get(1)).get("list"));
        // With no arguments object the map has no n, so null comes back.
        assertEquals(Arrays.asList("f", null), run(host, "[\"call\",\"f\"]").getValue());
        Map<String, JsValue<?>> error = new HashMap<>();
        error.put("e", new ErrorValue("boom"));
        // An ErrorValue in the arguments cannot be converted, so the call throws before reaching
        // the host, as the unchanged count of 4 entries from two earlier calls shows.
        assertThrows(IllegalStateException.class, () -> ((CallableValue) host.get("call")).function.evaluate(host, new StringValue("f"), new ObjectValue(error)));
        assertEquals(4, calls.size());
    }

    @Test
    public void wrongArgumentCountOrTypeFailsThroughPreconditions() throws Exception {
        // Each entry gives its operation the wrong number or type of arguments, including a
        // control value where a plain one is needed.
        String[] wrong = {
            "[\"lt\",1]", "[\"indexOf\",5,\"a\"]", "[\"indexOf\",\"a\"]", "[\"query\"]", "[\"query\",\"a\",1]",
            "[\"join\",\"a\"]", "[\"array\",[\"return\",1]]", "[\"startsWith\",\"a\"]", "[\"String\"]",
            "[\"every\",[\"array\"],1]", "[\"assign\",1,2]", "[\"lastIndexOf\",\"abc\",\"a\"]", "[\"some\",[\"array\"]]",
            "[\"return\",1,2]", "[\"push\",\"a\",1]", "[\"ne\",1]", "[\"concat\",1,\"a\"]", "[\"search\",1]",
            "[\"in\",null,\"a\"]", "[\"gt\",1]", "[\"or\",1]", "[\"ternary\",1,2]", "[\"platform\",1]", "[\"custom\",1]"};
        for (String json : wrong) {
            assertThrows(json, IllegalArgumentException.class, () -> value(json));
        }
        // An undeclared name is a lookup failure, IllegalStateException, not an argument error.
        assertThrows(IllegalStateException.class, () -> value("[\"nowhere\"]"));
    }
}
