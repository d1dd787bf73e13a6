// Stand-in for the ads SDK's client behind the settings manager: no adapters or services to start, so initialization completes on the main looper.
package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdsClient {
    public static final String VERSION = "23.0.0";

    public final Context context;
    public InitializationCallback callback;

    public AdsClient(Context context) {
        this.context = context;
    }

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        this.callback = callback;
    }

    public void setAdapterCreator(MediationAdapterCreator adapterCreator) throws RemoteException {
        // No mediation adapters to create.
    }

    public void initialize() throws RemoteException {
        final InitializationCallback done = callback;
        if (done != null) {
            MainThread.HANDLER.post(done::onInitialized);
        }
    }

    public void setAppIdAndContext(String appId, IObjectWrapper context) throws RemoteException {
        // No app id or context to hand to a remote service.
    }
}
