/*
 * Checks that TagManagerLogger writes under the GoogleTagManager tag only the messages at or above
 * the static LogLevel.level, with the throwable attached where one is given.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import logging.LogLevel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TagManagerLoggerTest {

    /**
     * Captures the level in force before the test so that restore can put it back, since
     * LogLevel.level is static and would otherwise leak into later tests.
     */
    private final int level = LogLevel.level;

    @After
    public void restore() {
        LogLevel.level = level;
    }

    @Test
    public void writesOnlyTheLevelsLogLevelAllows() {
        LogLevel.level = Log.INFO;
        TagManagerLogger.logVerbose("v");
        TagManagerLogger.logInfo("i");
        TagManagerLogger.logWarning("w");
        TagManagerLogger.logWarningWithThrowable("wt", new IllegalStateException());
        TagManagerLogger.logError("e");
        LogLevel.level = Log.ERROR;
        TagManagerLogger.logWarning("dropped");
        TagManagerLogger.logErrorWithThrowable("et", new IllegalStateException());

        List<String> written = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleTagManager")) {
            written.add(item.type + " " + item.msg + (item.throwable != null ? " +" : ""));
        }
        // Each entry is a priority and a message, where 4, 5 and 6 are Log.INFO, WARN and ERROR.
        // The verbose message is dropped at INFO and the warning at ERROR, and + marks an attached
        // throwable.
        assertEquals(List.of("4 i", "5 w", "5 wt +", "6 e", "6 et +"), written);
    }
}
