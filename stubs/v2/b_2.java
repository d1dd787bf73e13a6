// Stand-in for Play services' object wrapper: carries one object across a service boundary.
package v2;

public final class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
