/*
 * Drives RefreshTimer on Robolectric's paused main looper and counts the refresh callbacks passed
 * in through ServiceContext. It shows that resetting the timer replaces the pending timeout with a
 * single one thirty minutes ahead.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshTimerTest {

    @Test
    public void oneTimeoutStaysQueuedThirtyMinutesAhead() {
        AtomicInteger refreshes = new AtomicInteger();
        RefreshTimer timer = new RefreshTimer(new ServiceContext(RuntimeEnvironment.getApplication(), refreshes::incrementAndGet));

        // The 5000L argument does not set the delay, because a 5 second delay would already have
        // produced a refresh during the next ten minutes.
        timer.resetTimer(5000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        timer.resetTimer(5000L);
        assertTrue(timer.handler.hasMessages(1, ServiceContext.TIMER_TOKEN));

        // Minute 39 passes the thirty-minute mark of the first reset without a refresh, and minute
        // 41 passes the mark of the second reset, giving exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals("restarting dropped the first timeout", 0, refreshes.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, refreshes.get());
    }
}
