/*
 * Feeds broadcast intents straight into ConnectivityReceiver.onReceive and records what reaches
 * its ConnectivityListener. A connectivity change reports connected as the inverse of the
 * "noConnectivity" extra, and counts as connected when that extra is absent. A radio-powered
 * intent is reported once, but not when it carries the receiver's own className extra, and any
 * other action is ignored.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import network.ConnectivityListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void tellsListenerOfConnectivityAndRadioPower() {
        List<String> heard = new ArrayList<>();
        ConnectivityReceiver receiver = new ConnectivityReceiver(new ConnectivityListener() {
            @Override
            public void onConnectivityChanged(boolean connected) {
                heard.add("connected " + connected);
            }

            @Override
            public void onRadioPowered() {
                heard.add("radio");
            }
        });
        String change = "android.net.conn.CONNECTIVITY_CHANGE";
        String radio = "com.google.analytics.RADIO_POWERED";

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(change).putExtra("noConnectivity", true));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(change));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(radio));
        // Marked with the className extra, this radio intent is skipped, so only the earlier one
        // shows up as "radio".
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(radio).putExtra(ConnectivityReceiver.className, true));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other"));

        assertEquals(List.of("connected false", "connected true", "radio"), heard);
    }
}
