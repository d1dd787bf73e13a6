/*
 * Checks Version's packed value, text form, ordering, equality and range check, each of its three
 * components being allowed 0 through 255.
 */
package app.version;

import static org.junit.Assert.*;

import org.junit.Test;

public class VersionTest {

  @Test
  public void packingOrderEqualityAndRange() {
    // The expected numbers fit one byte per component: 1.6.10 gives 1*65536 + 6*256 + 10 = 67082,
    // and 255.255.255 gives 0xFFFFFF.
    assertEquals(67082, Version.CURRENT.packedValue);
    assertEquals(0xFFFFFF, new Version(255, 255, 255).packedValue);
    assertEquals("1.6.10", Version.CURRENT.toString());

    assertTrue(Version.CURRENT.compareTo(new Version(1, 7, 0)) < 0);
    // The major number outweighs the rest: 2.0.0 sorts above 1.255.255.
    assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
    assertTrue(new Version(1, 6, 11).compareTo(Version.CURRENT) > 0);
    assertEquals(0, new Version(1, 6, 10).compareTo(Version.CURRENT));

    assertEquals(Version.CURRENT, new Version(1, 6, 10));
    assertEquals(Version.CURRENT.hashCode(), new Version(1, 6, 10).hashCode());
    assertNotEquals(Version.CURRENT, new Version(1, 6, 11));
    assertNotEquals(Version.CURRENT, "1.6.10");

    // The message shows the components as given, and one out of range is enough, at either end.
    IllegalArgumentException e =
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
    assertEquals("Version components are out of range: 1.256.0", e.getMessage());
    assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, 256));
  }
}
