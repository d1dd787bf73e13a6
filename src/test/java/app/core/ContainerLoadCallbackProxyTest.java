/*
 * Checks that ContainerLoadCallbackProxy turns onContainerLoaded into a one-way Binder transaction
 * with code 1, the interface token, the success flag as an int and the path as a string.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContainerLoadCallbackProxyTest {

    @Test
    public void sendsOneWayTransactionWithFlagAndPath() throws Exception {
        List<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy wrote a different token, so reaching the
                // next line shows the token matches.
                data.enforceInterface("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
                received.add(code + " " + (flags == IBinder.FLAG_ONEWAY) + " " + data.readInt() + " " + data.readString());
                return true;
            }
        };
        ContainerLoadCallbackProxy proxy = new ContainerLoadCallbackProxy(remote);

        // A false flag arrives as 0 and a null path reads back as null, as the second expected
        // entry shows.
        proxy.onContainerLoaded(true, "/data/containers/GTM-ABC");
        proxy.onContainerLoaded(false, null);

        assertEquals(List.of("1 true 1 /data/containers/GTM-ABC", "1 true 0 null"), received);
    }
}
