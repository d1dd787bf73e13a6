// Stand-in for the measurement flag settings source: holds the current settings.
package measurement;

public final class SettingsSource {
  public static final SettingsHolder holder = new SettingsHolder();
}
