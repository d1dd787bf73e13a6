/*
 * Checks that AppMetadataNode, when invoked, calls its supplier of a metadata map and returns the
 * map as a JsMap whose strings, ints and booleans become JsString, JsNumber and JsBoolean. A
 * supplier that throws gives UNDEFINED instead of an exception.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import js.JsBoolean;
import js.JsMap;
import js.JsNumber;
import js.JsString;
import org.junit.Test;

public class AppMetadataNodeTest {

    /**
     * An identity CallContext: any value passed to it comes back unchanged.
     */
    private final CallContext context = value -> value;

    @Test
    public void resultComesBackAsRuntimeValue() {
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("app_id", "com.example");
        metadata.put("version", 3);
        metadata.put("debug", true);

        JsValue result = new AppMetadataNode(() -> metadata).invoke(context, Collections.emptyList());

        Map<String, JsValue> properties = ((JsMap) result).properties;
        assertEquals(new JsString("com.example"), properties.get("app_id"));
        // The int 3 comes back as a JsNumber holding the double 3.0.
        assertEquals(new JsNumber(3.0), properties.get("version"));
        assertEquals(new JsBoolean(true), properties.get("debug"));
    }

    @Test
    public void throwingCallableGivesUndefined() {
        AppMetadataNode node = new AppMetadataNode(() -> {
            throw new IllegalStateException("no metadata");
        });
        assertSame(JsValue.UNDEFINED, node.invoke(context, Collections.emptyList()));
    }
}
