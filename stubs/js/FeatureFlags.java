// Stand-in for a flag reader used by the runtime helpers: gives the flags' defaults.
package js;

public final class FeatureFlags {
  public static final FeatureFlags INSTANCE = new FeatureFlags();

  public FeatureFlags current() {
    return this;
  }

  public Boolean enabledFlag() {
    return Boolean.FALSE;
  }

  public Boolean activeFlag() {
    return Boolean.FALSE;
  }
}
