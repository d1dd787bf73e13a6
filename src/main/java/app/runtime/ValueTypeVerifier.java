package app.runtime;

import core.ValueType;

public final class ValueTypeVerifier implements IntPredicate {

    public static final IntPredicate INSTANCE = new ValueTypeVerifier();

    @Override
    public final boolean test(int n) {
        return ValueType.fromNumber(n) != 0;
    }
}
