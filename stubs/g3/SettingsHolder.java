// Stand-in for a flag settings holder: holds the default settings.
package g3;

public final class SettingsHolder {
  public static final SettingsSource DEFAULT = new SettingsSource();
}
