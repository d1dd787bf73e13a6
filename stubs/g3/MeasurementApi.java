// Stand-in for Play services measurement's service API: the bound service and the requests queued for it.
package g3;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementApi {
    public final MeasurementHost host;
    public ServiceBinder service;
    public boolean initialized;
    public long lastServiceCall;
    public final List<Runnable> pending = new ArrayList<>();

    public MeasurementApi(MeasurementHost host) {
        this.host = host;
    }

    public void recordServiceCall() {
        lastServiceCall = SystemClock.elapsedRealtime();
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != host.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public zzp buildAppMetadata(boolean z) {
        return new zzp(host.context.getPackageName());
    }

    // Runs the task at once on a bound service; otherwise keeps it until one is bound.
    public void enqueueServiceTask(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            pending.add(task);
        }
    }
}
