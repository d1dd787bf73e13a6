// Stand-in for the Tag Manager service's numbered task with an argument: case 2 logs the event to every tracker.
package internal;

import app.core.AnalyticsService;
import app.core.LoggedEvent;
import app.core.Tracker;

public final class SwitchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int index;

    public SwitchTask(Object target, Object argument, int index) {
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 2:
                for (Tracker tracker : ((AnalyticsService) target).trackers.values()) {
                    tracker.logEvent((LoggedEvent) argument);
                }
                break;
            default:
                break;
        }
    }
}
