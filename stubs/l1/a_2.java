// Stand-in for the Play Store install referrer client: state, context and service connection; reads the details from the bound service's binder.
package l1;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.e1_2;

public final class a_2 extends androidx.activity.result.c_2 {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final Context b;
    public IBinder c;
    public b_2 d;

    public a_2(Context context) {
        this.b = context.getApplicationContext();
    }

    public boolean c() {
        return a == 2 && c != null && d != null;
    }

    @Override
    public c_2 a() throws RemoteException {
        if (!c()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", b.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            c.transact(1, data, reply, 0);
            reply.readException();
            return new c_2(reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        } catch (RemoteException e) {
            e1_2.c("InstallReferrerClient", "RemoteException getting install referrer information");
            a = 0;
            throw e;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final class b_2 implements ServiceConnection {
        public final l1.b_2 listener;

        public b_2(l1.b_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            e1_2.b("InstallReferrerClient", "Install Referrer service connected.");
            c = service;
            a = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            e1_2.c("InstallReferrerClient", "Install Referrer service disconnected.");
            c = null;
            a = 0;
            listener.b();
        }
    }
}
