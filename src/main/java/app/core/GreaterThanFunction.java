/*
 * Returns true only when the first number is strictly larger, so equal operands or NaN give false.
 */
package app.core;

/** Implementation of >. */
public final class GreaterThanFunction extends NumericComparisonFunction {

    @Override
    public final boolean compare(double arg1, double arg2) {
        return arg1 > arg2;
    }
}
