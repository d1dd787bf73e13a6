// Stand-in for the Tag Manager service's hit store: keeps the trackers' events until dispatched.
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import config.ServiceDependencies;
import config.ServiceSettings;

public final class DataStore {
    public final List<LoggedEvent> pending = new ArrayList<>();
    public final List<LoggedEvent> dispatched = new ArrayList<>();

    public DataStore(Context context, ServiceSettings settings, ServiceDependencies dependencies) {
    }

    public void save(LoggedEvent event) {
        pending.add(event);
    }

    public void dispatch() {
        dispatched.addAll(pending);
        pending.clear();
    }
}
