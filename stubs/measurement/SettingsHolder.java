// Stand-in for the measurement flag settings type, read by the flag providers.
package measurement;

public final class SettingsHolder {}
