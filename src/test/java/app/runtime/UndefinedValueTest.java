/*
 * Checks that JsValue.UNDEFINED converts like JavaScript undefined, to false, NaN and the text
 * undefined, equals any new UndefinedValue, and throws when a method is called on it.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import js.JsString;
import org.junit.Test;

public class UndefinedValueTest {

    @Test
    public void behavesAsUndefined() {
        JsValue undefined = JsValue.UNDEFINED;
        assertFalse(undefined.toBoolean());
        assertTrue(undefined.toNumber().isNaN());
        assertEquals("undefined", undefined.asString());
        assertEquals(undefined, new UndefinedValue());
        // Equality goes by kind, not text: a string reading undefined is not equal.
        assertNotEquals(undefined, new JsString("undefined"));

        // The exception message must name the method that was called.
        IllegalStateException e = assertThrows(IllegalStateException.class,
            () -> undefined.call("toString", value -> value, Collections.emptyList()));
        assertTrue(e.getMessage().contains("toString"));
    }
}
