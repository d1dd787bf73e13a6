// Stand-in for Play services measurement's utils: hands a byte result to the caller's callback in a Bundle.
package g3;

import android.os.Bundle;

import app.runtime.ResultCallback;

public final class MeasurementUtils {
    public void sendBytes(ResultCallback callback, byte[] bytes) {
        Bundle result = new Bundle();
        result.putByteArray("bytes", bytes);
        callback.onResult(result);
    }
}
