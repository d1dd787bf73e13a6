// Stand-in for the ads SDK's debug-logging flag; off by default.
package internal;

public final class DebugFlags {
  public static final DebugFlags LOGGING = new DebugFlags();

  public volatile Boolean value = Boolean.FALSE;

  public Boolean getValue() {
    return value;
  }
}
