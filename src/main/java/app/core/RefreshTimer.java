package app.core;

import android.os.Handler;

/**
 * Posts a timeout message to the main looper through the handler built in the constructor.
 */
public final class RefreshTimer implements Timeout {
    public final Handler handler;
    public final ServiceContext serviceContext;

    public RefreshTimer(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        this.handler = new CallbackHandler(serviceContext.context.getMainLooper(), new TimeoutCallback(this));
    }

    // Restarts the timer with a fixed 30-minute delay; the argument is not used.
    public final void resetTimer(long millis) {
        // Removing pending messages with the same token first keeps only one timeout queued.
        handler.removeMessages(1, ServiceContext.TIMER_TOKEN);
        // 1800000 ms is 30 minutes.
        handler.sendMessageDelayed(handler.obtainMessage(1, ServiceContext.TIMER_TOKEN), 1800000L);
    }
}
