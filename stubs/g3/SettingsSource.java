// Stand-in for a flag settings type, read by the flag providers.
package g3;

public final class SettingsSource {}
