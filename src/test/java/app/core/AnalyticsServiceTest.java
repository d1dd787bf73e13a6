/*
 * Exercises AnalyticsService end to end under Robolectric. An event logged before any tracker
 * exists is dropped. initialize registers a tracker and reports its container id through a
 * callback. Logged events then wait in the store's pending list until dispatch moves them to
 * dispatched, and reset clears the trackers. Work runs on the service's executor, so each step is
 * followed by drain before state is checked.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import config.ServiceDependencies;
import config.ServiceSettings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsServiceTest {

    /**
     * Built with default settings and dependencies; AppMeasurementBridgeTest reuses it.
     */
    static AnalyticsService newService() {
        return new AnalyticsService(RuntimeEnvironment.getApplication(), new ServiceSettings(), new ServiceDependencies());
    }

    // Waits until the executor has run what was posted so far, and what that posted in turn.
    static void drain(AnalyticsService service) throws Exception {
        // Each get blocks until its empty task has run, and the second one also covers tasks
        // queued by those that ran ahead of the first.
        service.executor.submit(() -> { }).get();
        service.executor.submit(() -> { }).get();
    }

    @Test
    public void initializeLogDispatchAndReset() throws Exception {
        AnalyticsService service = newService();
        List<String> initialized = new ArrayList<>();

        service.logEvent("early", new Bundle(), "app+gtm", 1L, true);
        drain(service);
        assertTrue("no tracker yet, so nothing is kept", service.store.pending.isEmpty());

        service.initialize("GTM-ABC", "a", "b", initialized::add);
        drain(service);
        assertEquals(List.of("GTM-ABC"), initialized);
        assertEquals("GTM-ABC", service.trackers.get("GTM-ABC").containerId);

        // The timestamp is in milliseconds since the epoch; the event keeps it as a Date, which is
        // checked below.
        service.logEvent("purchase", new Bundle(), "app+gtm", 1700000000000L, true);
        drain(service);
        LoggedEvent event = service.store.pending.get(0);
        assertEquals("purchase", event.name);
        assertEquals(new Date(1700000000000L), event.time);

        service.dispatch();
        drain(service);
        assertTrue(service.store.pending.isEmpty());
        assertEquals(List.of(event), service.store.dispatched);

        // No drain comes before the check, so clearing trackers takes effect on the calling
        // thread.
        service.reset();
        assertTrue(service.trackers.isEmpty());
    }
}
