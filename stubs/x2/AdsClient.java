// Stand-in for the ads SDK's client behind the settings manager: no adapters or services to start, so initialization completes on the main looper.
package x2;

import android.content.Context;
import android.os.RemoteException;

import v2.b_2;

public final class AdsClient {
    public static final String VERSION = "23.0.0";

    public final Context context;
    public qp callback;

    public AdsClient(Context context) {
        this.context = context;
    }

    public void c1(qp callback) throws RemoteException {
        this.callback = callback;
    }

    public void G0(vz adapterCreator) throws RemoteException {
        // No mediation adapters to create.
    }

    public void i() throws RemoteException {
        final qp done = callback;
        if (done != null) {
            r70.b.post(done::a);
        }
    }

    public void X0(String appId, b_2<?> context) throws RemoteException {
        // No app id or context to hand to a remote service.
    }
}
