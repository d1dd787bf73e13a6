// Stand-in for a flag settings source: holds the current settings.
package base;

public final class SettingsSource {
  public static final SettingsHolder current = new SettingsHolder();
}
