// Stand-in for the measurement SDK's event listener: told of each event the app logs.
package events;

import android.os.Bundle;

public abstract class EventCallback {
    public abstract void logEvent(String origin, String name, Bundle bundle, long timestamp);
}
