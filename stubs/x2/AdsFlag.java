// Stand-in for the ads SDK's feature flag: a key with its default value.
package x2;

public final class AdsFlag<T> {
    public final String key;
    public final T defaultValue;

    public AdsFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
