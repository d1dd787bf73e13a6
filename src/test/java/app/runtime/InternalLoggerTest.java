/*
 * Checks how InternalLogger routes a log call. The logger itself writes to the Android log under
 * the tag internal.logger and to a monitoring consumer; its silent child writes only to the
 * consumer, and its unmonitored child only to the Android log. Arguments are joined with single
 * spaces, numbers printed in JavaScript form.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import common.LogConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import js.JsNumber;
import js.JsString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InternalLoggerTest {

    private final List<String> monitored = new ArrayList<>();
    /**
     * Each line reported for monitoring is appended here, so the list keeps call order.
     */
    private final InternalLogger logger = new InternalLogger(monitored::add);
    private final CallContext context = value -> value;

    /**
     * Collects the text of each shadowed Log entry under the logger's tag, in logging order.
     */
    private List<String> androidLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("internal.logger")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eachLogGoesWhereItsKindSays() {
        List<JsValue> args = Arrays.asList(new JsString("hello"), new JsNumber(2.0));

        assertSame(JsValue.UNDEFINED, logger.call("log", context, args));
        assertEquals(Arrays.asList("hello 2"), androidLog());
        assertEquals(Arrays.asList("hello 2"), monitored);

        ((NativeObject) logger.properties.get("silent")).call("log", context,
            Arrays.asList(new JsString("quiet")));
        assertEquals(Arrays.asList("hello 2"), androidLog());
        assertEquals(Arrays.asList("hello 2", "quiet"), monitored);

        ((NativeObject) logger.properties.get("unmonitored")).call("log", context,
            Arrays.asList(new JsString("loud")));
        assertEquals(Arrays.asList("hello 2", "loud"), androidLog());
        assertEquals(Arrays.asList("hello 2", "quiet"), monitored);

        // JavaScript number printing: 1e21 and above use exponent form, and 2^60 prints its
        // shortest round-trip digits padded with zeros, not 1152921504606846976.
        logger.call("log", context, Arrays.asList(new JsNumber(1e21), new JsNumber(Math.pow(2, 60))));
        assertEquals("1e+21 1152921504606847000", monitored.get(2));
    }
}
