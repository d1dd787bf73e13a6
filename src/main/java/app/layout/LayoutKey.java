/*
 * Immutable key of four layout values whose equals and hashCode compare the same fields, so it
 * works in hash maps.
 */
package app.layout;

public final class LayoutKey {
  public final int mode;
  public final int count;
  public final int index;
  public final float ratio;

  public LayoutKey(int mode, int count, int index, float ratio) {
    this.mode = mode;
    this.count = count;
    this.index = index;
    this.ratio = ratio;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o instanceof LayoutKey) {
      LayoutKey that = (LayoutKey) o;
      // Comparing float bits instead of == makes NaN equal to NaN and keeps 0.0f and -0.0f
      // distinct, matching hashCode.
      return this.mode == that.mode
          && this.count == that.count
          && this.index == that.index
          && Float.floatToIntBits(this.ratio) == Float.floatToIntBits(that.ratio);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 217 is 31 times a seed of 7, so mode folds in like the later fields.
    int result = 217 + mode;
    result = 31 * result + count;
    result = 31 * result + index;
    result = 31 * result + Float.floatToIntBits(ratio);
    return result;
  }
}
