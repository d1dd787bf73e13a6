/*
 * Holds a configuration source, a lock object, the last refresh time and a refresh interval that
 * starts at 60 seconds.
 */
package app.core;

import config.ConfigSource;

public final class FetchSettings {

  public final ConfigSource configSource;

  public final Object lock = new Object();

  public long lastRefreshTime;
  public double refreshIntervalSeconds = 60.0d;

  // The int argument is not used.
  public FetchSettings(int i, ConfigSource configSource) {
    this.configSource = configSource;
  }
}
