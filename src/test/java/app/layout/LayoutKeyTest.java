/*
 * Checks that LayoutKey bases equals and hashCode on all four constructor values, and that a key
 * never equals null or an object of another type.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class LayoutKeyTest {

  @Test
  public void equalityAndHashOverAllFourFields() {
    LayoutKey key = new LayoutKey(1, 2, 3, 0.5f);
    LayoutKey same = new LayoutKey(1, 2, 3, 0.5f);
    assertEquals(key, same);
    assertEquals(key.hashCode(), same.hashCode());
    assertNotEquals(key, null);
    assertNotEquals(key, "key");
    // Each key differs from key in exactly one value, in constructor order, so a value left out of
    // equals or hashCode fails here.
    LayoutKey[] others = {
      new LayoutKey(9, 2, 3, 0.5f), new LayoutKey(1, 9, 3, 0.5f),
      new LayoutKey(1, 2, 9, 0.5f), new LayoutKey(1, 2, 3, 0.25f)
    };
    for (LayoutKey other : others) {
      assertNotEquals(key, other);
      assertNotEquals(key.hashCode(), other.hashCode());
    }
  }
}
