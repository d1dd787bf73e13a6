// Stand-in for Tag Manager's refresh timeout callback: runs the container holder's refresh when the timer fires.
package app.core;

import android.os.Handler;
import android.os.Message;

public final class TimeoutCallback implements Handler.Callback {
    public final RefreshTimer timer;

    public TimeoutCallback(RefreshTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1 || msg.obj != ServiceContext.TIMER_TOKEN) {
            return false;
        }
        timer.serviceContext.refresh.run();
        return true;
    }
}
