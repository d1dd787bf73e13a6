// Stand-in for Play services measurement's host: the app context, its worker thread, logger, utils and service API.
package g3;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementHost {
    public final Context context;
    public volatile Thread workerThread;
    public final ExecutorService worker = Executors.newSingleThreadExecutor(r -> workerThread = new Thread(r, "Measurement Worker"));
    private final MeasurementLogger logger = new MeasurementLogger();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final MeasurementApi measurementApi;

    public MeasurementHost(Context context) {
        this.context = context;
        measurementApi = new MeasurementApi(this);
        measurementApi.initialized = true;
    }

    public MeasurementLogger logger() {
        return logger;
    }

    public MeasurementUtils utils() {
        return utils;
    }

    public MeasurementApi measurementApi() {
        return measurementApi;
    }
}
