// Stand-in for the Play Store install referrer client's base type.
package androidx.activity.result;

import android.os.RemoteException;

public abstract class c_2 {
    /** The install referrer details, read from the connected service. */
    public abstract l1.c_2 a() throws RemoteException;
}
