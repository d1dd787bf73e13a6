/*
 * Tests RuntimeUtils.filterArray and reduceArray, which walk a JsArray and call a NativeObject
 * callback for each element, using a CallContext that returns its argument unchanged. Two
 * callbacks cover the normal paths: identity returns its first argument and records every argument
 * list in calls, and concat joins the string forms of its first two arguments. The array helper
 * leaves null slots unset to make holes, and the error test adds a callback that returns JsFailure
 * on every call.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.runtime.CallContext;
import app.runtime.JsValue;
import app.runtime.NativeObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import js.JsArray;
import js.JsFailure;
import js.JsNumber;
import js.JsString;
import org.junit.Test;

public class RuntimeUtilsScriptTest {

  /**
   * Passes values straight through, so the results the tests see are exactly what the callbacks
   * return.
   */
  private final CallContext context = value -> value;
  private final List<List> calls = new ArrayList<>();

  // Gives back the element it is called with, recording every call.
  private final NativeObject identity = new NativeObject("identity") {
    @Override
    public JsValue invoke(CallContext callContext, List args) {
      calls.add(args);
      return (JsValue) args.get(0);
    }
  };

  // Appends the element's text to the accumulator's.
  private final NativeObject concat = new NativeObject("concat") {
    @Override
    public JsValue invoke(CallContext callContext, List args) {
      return new JsString(((JsValue) args.get(0)).asString() + ((JsValue) args.get(1)).asString());
    }
  };

  /**
   * Sets only the non-null values, each at its own index, so a null argument becomes a hole rather
   * than a stored value.
   */
  private static JsArray array(JsValue... values) {
    JsArray array = new JsArray();
    for (int i = 0; i < values.length; i++) {
      if (values[i] != null) {
        array.set(i, values[i]);
      }
    }
    return array;
  }

  @Test
  public void filterKeepsAskedResultsAtTheirIndicesAndStopsAtTheStopValue() {
    JsArray source = array(new JsNumber(1.0), new JsNumber(0.0), null, new JsNumber(2.0));

    // With null as the fourth argument and true as the fifth, elements whose calls returned 1.0 or
    // 2.0 are kept at their original indices 0 and 3. The element that gave 0.0 and the hole at
    // index 2 stay unset, and the length stays 4 instead of the array being compacted.
    JsArray kept = RuntimeUtils.filterArray(source, context, identity, null, true);
    assertEquals(4, kept.length());
    assertEquals(new JsNumber(1.0), kept.get(0));
    assertFalse(kept.has(1));
    assertFalse(kept.has(2));
    assertEquals(new JsNumber(2.0), kept.get(3));
    // The hole is skipped; each call gets the element, its index and the array.
    assertEquals(3, calls.size());
    // The third call is for index 3, because index 2 was skipped, and the index arrives as a
    // JsNumber.
    assertEquals(Arrays.asList(new JsNumber(2.0), new JsNumber(3.0), source), calls.get(2));

    // With false as the fourth argument, the walk ends at index 1, where the callback returns 0.0,
    // so only index 0 is set and the length is 1.
    JsArray stopped = RuntimeUtils.filterArray(source, context, identity, false, null);
    assertTrue(stopped.has(0));
    assertEquals(1, stopped.length());
  }

  @Test
  public void reduceFoldsBothWaysWithAndWithoutInitialValue() {
    JsArray letters = array(new JsString("a"), new JsString("b"), new JsString("c"));
    // Each argument list holds the callback, optionally followed by an initial value; the boolean
    // picks the direction, and true means first to last.
    List<JsValue> noInitial = Collections.singletonList(concat);
    List<JsValue> initial = Arrays.asList(concat, new JsString("x"));

    // concat puts the accumulator first, so left to right builds (a+b)+c and right to left starts
    // from c to give cba. An initial x leads the result in both directions.
    assertEquals("abc", RuntimeUtils.reduceArray(letters, context, noInitial, true).asString());
    assertEquals("cba", RuntimeUtils.reduceArray(letters, context, noInitial, false).asString());
    assertEquals("xabc", RuntimeUtils.reduceArray(letters, context, initial, true).asString());
    assertEquals("xcba", RuntimeUtils.reduceArray(letters, context, initial, false).asString());
    // A single element with no initial value is the result, with no call.
    JsString only = new JsString("only");
    assertSame(only, RuntimeUtils.reduceArray(array(only), context, noInitial, true));
  }

  @Test
  public void reduceThrowsOnBadArgumentsAndFailures() {
    JsArray letters = array(new JsString("a"), new JsString("b"));
    // Fails on the very first step, because two elements with no initial value need exactly one
    // call.
    NativeObject failing = new NativeObject("failing") {
      @Override
      public JsValue invoke(CallContext callContext, List args) {
        return new JsFailure("step");
      }
    };

    // An empty array with no initial value has nothing to start from, so reduceArray throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> RuntimeUtils.reduceArray(
        new JsArray(), context, Collections.singletonList(concat), true));
    assertEquals("Callback should be a method", assertThrows(IllegalArgumentException.class,
        () -> RuntimeUtils.reduceArray(letters, context,
            Collections.singletonList(new JsString("f")), true)).getMessage());
    // A JsFailure given as the initial value, or returned by the callback, is turned into an
    // exception with a fixed message rather than returned.
    assertEquals("Failed to parse initial value", assertThrows(IllegalArgumentException.class,
        () -> RuntimeUtils.reduceArray(letters, context,
            Arrays.asList(concat, new JsFailure("init")), true)).getMessage());
    assertEquals("Reduce operation failed", assertThrows(IllegalStateException.class,
        () -> RuntimeUtils.reduceArray(letters, context,
            Collections.singletonList(failing), true)).getMessage());
    // Argument counts: the function's name is in the message.
    assertTrue(assertThrows(IllegalArgumentException.class, () -> RuntimeUtils.reduceArray(
        letters, context, Collections.emptyList(), true)).getMessage().contains("reduce"));
    assertTrue(assertThrows(IllegalArgumentException.class, () -> RuntimeUtils.reduceArray(
        letters, context, Arrays.asList(concat, concat, concat), true)).getMessage()
        .contains("reduce"));
  }
}
