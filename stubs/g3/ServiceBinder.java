// Stand-in for Play services' bound measurement service: bundles events and requests into JSON bytes.
package g3;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzp;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceBinder {
    public byte[] bundleEvent(zzau event, String appId) throws RemoteException {
        try {
            JSONObject params = new JSONObject();
            if (event.params != null) {
                for (String key : event.params.keySet()) {
                    params.put(key, JSONObject.wrap(event.params.get(key)));
                }
            }
            return new JSONObject().put("app_id", appId).put("name", event.name).put("origin", event.origin)
                    .put("timestamp", event.timestamp).put("params", params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] request(String first, String second, zzp app) throws RemoteException {
        try {
            return new JSONObject().put("app_id", app.appId).put("first", first).put("second", second)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
