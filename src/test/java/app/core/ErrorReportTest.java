/*
 * A new ErrorReport's toString yields JSON that keeps a description key holding JSON null and sets
 * fatal to false.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class ErrorReportTest {

    @Test
    public void jsonHasNullDescriptionAndFatalFalse() throws Exception {
        JSONObject json = new JSONObject(new ErrorReport().toString());

        assertTrue(json.has("description"));
        assertTrue(json.isNull("description"));
        assertFalse(json.getBoolean("fatal"));
    }
}
