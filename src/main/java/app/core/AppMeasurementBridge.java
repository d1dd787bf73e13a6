/*
 * Hands each logged event to the analytics service's executor as a LogEventTask, passing both the
 * raw origin and a "+gtm"-suffixed copy of it.
 */
package app.core;

import android.os.Bundle;

import events.EventCallback;

public final class AppMeasurementBridge extends EventCallback {

  public final AnalyticsService service;

  public AppMeasurementBridge(AnalyticsService service) {
    this.service = service;
  }

  @Override
  public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
    // A null origin becomes "null+gtm" and an empty one becomes "+gtm".
    String originText = String.valueOf(origin);
    String gtmOrigin = originText.length() != 0 ? originText.concat("+gtm") : new String("+gtm");
    this.service.executor.execute(new LogEventTask(this, name, bundle, gtmOrigin, timestamp, origin));
  }
}
