// Stand-in for a flag settings type, read by the flag providers.
package base;

public final class SettingsHolder {}
