// Stand-in for a generated protobuf-lite enum of value types, numbered 0 to 2: fromNumber gives a known number's constant (ordinal + 1), 0 for an unknown number.
package core;

public final class ValueType {

    private static final int COUNT = 3;

    public static int fromNumber(int number) {
        return number >= 0 && number < COUNT ? number + 1 : 0;
    }
}
