// Stand-in for Play services' handler wrapper: a Handler on a looper with a callback.
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
