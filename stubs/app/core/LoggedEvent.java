// Stand-in for the Tag Manager service's logged event: one measurement event with its time.
package app.core;

import android.os.Bundle;

import java.util.Date;

import config.ServiceSettings;

public final class LoggedEvent {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final Date time;
    public final boolean fromApp;
    public final ServiceSettings settings;

    public LoggedEvent(String name, Bundle params, String origin, Date time, boolean fromApp, ServiceSettings settings) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
        this.fromApp = fromApp;
        this.settings = settings;
    }
}
