package app.runtime;

import core.ValueType;

public final class NonZeroIntPredicate implements IntPredicate {

    public static final IntPredicate INSTANCE = new NonZeroIntPredicate();

    @Override
    public final boolean test(int n) {
        return ValueType.fromNumber(n) != 0;
    }
}
