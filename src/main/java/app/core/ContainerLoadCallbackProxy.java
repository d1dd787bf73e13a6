/*
 * Binder proxy that sends a container-load result to a remote callback. It writes the success flag
 * as 1 or 0, then the path, into a parcel and sends a one-way call, so the caller does not wait
 * for a reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ContainerLoadCallbackProxy extends BaseProxy implements LoadContainerCallback {
    @Override
    public final void onContainerLoaded(boolean isSuccess, String path) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(isSuccess ? 1 : 0);
        parcel.writeString(path);
        try {
            // one-way transaction: no reply parcel
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Runs even when transact throws, so the parcel always goes back to the pool.
            parcel.recycle();
        }
    }

    public ContainerLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
    }
}
