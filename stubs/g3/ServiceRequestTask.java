// Stand-in for Play services measurement's queued service request: asks the bound service and hands back its bytes.
package g3;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

import app.runtime.ResultCallback;

public final class ServiceRequestTask implements Runnable {
    public final MeasurementApi api;
    public final String first;
    public final String second;
    public final zzp appMetadata;
    public final ResultCallback callback;

    public ServiceRequestTask(MeasurementApi api, String first, String second, zzp appMetadata, ResultCallback callback) {
        this.api = api;
        this.first = first;
        this.second = second;
        this.appMetadata = appMetadata;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] bytes = null;
        try {
            bytes = api.service.request(first, second, appMetadata);
            api.recordServiceCall();
        } catch (RemoteException e) {
            api.host.logger().errorLog.logWithValue("Failed to send request to the service", e);
        } finally {
            api.host.utils().sendBytes(callback, bytes);
        }
    }
}
