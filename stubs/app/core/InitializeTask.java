// Stand-in for the Tag Manager service's initialize task: sets up the named container's tracker.
package app.core;

public final class InitializeTask implements Runnable {
    public final AnalyticsService service;
    public final String containerId;
    public final ServiceCallback callback;

    public InitializeTask(AnalyticsService service, String containerId, String str2, String str3, ServiceCallback callback) {
        this.service = service;
        this.containerId = containerId;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!service.trackers.containsKey(containerId)) {
            service.trackers.put(containerId, new Tracker(containerId, service.store));
        }
        callback.onInitialized(containerId);
    }
}
