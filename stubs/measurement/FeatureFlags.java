// Stand-in for the measurement flag reader: gives the flags' defaults.
package measurement;

public final class FeatureFlags {
  public static final FeatureFlags instance = new FeatureFlags();

  public FeatureFlags getConfig() {
    return this;
  }

  public Boolean primaryValue() {
    return Boolean.FALSE;
  }

  public Boolean secondaryValue() {
    return Boolean.FALSE;
  }
}
