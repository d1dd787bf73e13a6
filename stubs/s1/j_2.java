// Stand-in for the ads SDK's load error.
package s1;

public final class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }
}
