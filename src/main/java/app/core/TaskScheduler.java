/*
 * Holds a one-thread scheduled executor, wrapped so its configuration cannot be changed, and a
 * field for a pending scheduled task that stays null until something assigns it.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class TaskScheduler {

    public final ScheduledExecutorService executor;

    public ScheduledFuture<?> pendingTask;

    public TaskScheduler() {
        this.executor = Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1));
        this.pendingTask = null;
    }
}
