// Stand-in for the Tag Manager service's per-container tracker: writes the events it gets to the store.
package app.core;

public final class Tracker {
    public final String containerId;
    public final DataStore store;

    public Tracker(String containerId, DataStore store) {
        this.containerId = containerId;
        this.store = store;
    }

    public void logEvent(LoggedEvent event) {
        store.save(event);
    }
}
