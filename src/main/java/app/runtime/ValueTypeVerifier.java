/*
 * Accepts an int only when ValueType.fromNumber maps it to a nonzero value; shared through
 * INSTANCE.
 */
package app.runtime;

import core.ValueType;

public final class ValueTypeVerifier implements IntPredicate {

    public static final IntPredicate INSTANCE = new ValueTypeVerifier();

    @Override
    public final boolean test(int number) {
        return ValueType.fromNumber(number) != 0;
    }
}
