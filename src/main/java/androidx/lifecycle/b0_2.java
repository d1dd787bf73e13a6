package androidx.lifecycle;

import java.util.List;

// Argument count checks of the script runtime's functions.
public final class b0_2 {

    // At least n arguments.
    public static void q(String name, int n, List list) {
        if (list.size() < n) {
            throw new IllegalArgumentException(
                String.format("%s requires at least %s parameters", name, n));
        }
    }

    // At most n arguments.
    public static void r(String name, int n, List list) {
        if (list.size() > n) {
            throw new IllegalArgumentException(
                String.format("%s requires at most %s parameters", name, n));
        }
    }
}
