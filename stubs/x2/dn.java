// Stand-in for the ads SDK's flag reader: gives a flag's value, which here is its default.
package x2;

public final class dn {
    public static final dn d = new dn();

    public final Reader c = new Reader();

    public static final class Reader {
        public <T> T a(pq<T> flag) {
            return flag.b;
        }
    }
}
