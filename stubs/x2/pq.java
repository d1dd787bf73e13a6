// Stand-in for the ads SDK's feature flag: a key with its default value.
package x2;

public final class pq<T> {
    public final String a;
    public final T b;

    public pq(String key, T defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
}
