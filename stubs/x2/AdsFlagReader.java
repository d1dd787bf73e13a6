// Stand-in for the ads SDK's flag reader: gives a flag's value, which here is its default.
package x2;

public final class AdsFlagReader {
    public static final AdsFlagReader INSTANCE = new AdsFlagReader();

    public final Reader reader = new Reader();

    public static final class Reader {
        public <T> T get(AdsFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
