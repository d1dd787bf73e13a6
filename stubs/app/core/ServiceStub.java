// Stand-in for the Tag Manager service's binder stub: the four calls a client makes on the service.
package app.core;

import android.os.Bundle;

public abstract class ServiceStub {
    public abstract void dispatch();

    public abstract void reset();

    public abstract void initialize(String containerId, String str2, String str3, ServiceCallback callback);

    public abstract void logEvent(String name, Bundle params, String origin, long timeMillis, boolean fromApp);
}
