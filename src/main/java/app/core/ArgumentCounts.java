package app.core;

import java.util.List;

// Argument count checks of the script runtime's functions.
public final class ArgumentCounts {

    // At least n arguments.
    public static void checkAtLeast(String name, int n, List args) {
        // Only the count is checked; the arguments' types and values are left to the function.
        if (args.size() < n) {
            throw new IllegalArgumentException(
                String.format("%s requires at least %s parameters", name, n));
        }
    }

    // At most n arguments.
    public static void checkAtMost(String name, int n, List args) {
        // An equal count passes both checks.
        if (args.size() > n) {
            throw new IllegalArgumentException(
                String.format("%s requires at most %s parameters", name, n));
        }
    }
}
