// Stand-in for the Tag Manager service's numbered runnable: case 1 dispatches the service's data store.
package internal;

import app.core.AnalyticsService;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int index;

    public SwitchRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 1:
                ((AnalyticsService) target).store.dispatch();
                break;
            default:
                break;
        }
    }
}
