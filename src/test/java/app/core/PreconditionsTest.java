/*
 * Runs each Preconditions check with one passing and one failing input.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class PreconditionsTest {

  @Test
  public void eachCheck() {
    // checkIndex returns the index when 0 <= index < size, so 3 with size 3 throws and so does -1.
    assertEquals(2, Preconditions.checkIndex(2, 3));
    assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkIndex(3, 3));
    assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkIndex(-1, 3));

    Preconditions.checkArgument(true);
    assertThrows(IllegalArgumentException.class, () -> Preconditions.checkArgument(false));
    // The message variants accept a null message when the check passes, and use the given text
    // verbatim as the exception message when it fails.
    Preconditions.checkArgumentWithMessage(true, null);
    assertEquals("bad arg", assertThrows(IllegalArgumentException.class,
        () -> Preconditions.checkArgumentWithMessage(false, "bad arg")).getMessage());

    Preconditions.checkState(true);
    assertThrows(IllegalStateException.class, () -> Preconditions.checkState(false));
    Preconditions.checkStateWithMessage(true, null);
    assertEquals("bad state", assertThrows(IllegalStateException.class,
        () -> Preconditions.checkStateWithMessage(false, "bad state")).getMessage());
  }
}
