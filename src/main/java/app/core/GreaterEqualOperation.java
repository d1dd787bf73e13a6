/*
 * Numeric comparison that holds when the left operand is at least the right.
 */
package app.core;

public final class GreaterEqualOperation extends NumericComparisonFunction {
  @Override
  public final boolean compare(double left, double right) {
    return left >= right;
  }
}
