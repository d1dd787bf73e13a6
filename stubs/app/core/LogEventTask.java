// Stand-in for the measurement listener's task: hands a measurement event to the service's logEvent.
package app.core;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final AppMeasurementBridge bridge;
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timeMillis;
    public final String sourceOrigin;

    public LogEventTask(AppMeasurementBridge bridge, String name, Bundle params, String origin, long timeMillis, String sourceOrigin) {
        this.bridge = bridge;
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
        this.sourceOrigin = sourceOrigin;
    }

    @Override
    public void run() {
        bridge.service.logEvent(name, params, origin, timeMillis, "app".equals(sourceOrigin));
    }
}
