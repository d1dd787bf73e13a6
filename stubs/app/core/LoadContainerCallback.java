// Stand-in for Tag Manager's load-container callback interface (the remote side's calls).
package app.core;

import android.os.RemoteException;

public interface LoadContainerCallback {
    void onContainerLoaded(boolean isSuccess, String path) throws RemoteException;
}
