/*
 * Shows that AppMeasurementBridge forwards an event into AnalyticsService with its name, params
 * and timestamp intact, its origin rewritten to "app+gtm" and its fromApp flag set.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementBridgeTest {

    @Test
    public void appEventReachesServiceWithGtmOrigin() throws Exception {
        AnalyticsService service = AnalyticsServiceTest.newService();
        // A tracker must exist first, since the service drops events logged before initialize.
        service.initialize("GTM-ABC", "a", "b", id -> { });
        Bundle params = new Bundle();
        params.putString("item", "card");

        new AppMeasurementBridge(service).logEvent("app", "share", params, 42L);
        AnalyticsServiceTest.drain(service);

        LoggedEvent event = service.store.pending.get(0);
        assertEquals("app+gtm", event.origin);
        assertEquals("share", event.name);
        assertEquals("card", event.params.getString("item"));
        assertEquals(42L, event.time.getTime());
        assertTrue(event.fromApp);
    }
}
