/*
 * Tests the string and Bundle helpers of TagManagerUtils. They cover codec strings, byte escaping,
 * typed Bundle reads with a default, storing a value under the key value, two index maps, and
 * logging gated by DebugFlags.LOGGING.
 */
package app.core;

import static org.junit.Assert.*;

import android.os.Bundle;
import internal.DebugFlags;
import com.google.protobuf.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TagManagerUtilsTest {

  @Test
  public void codecStrings() {
    // 100, 0 and 30 print as two-digit upper-case hex: 64, 00 and 1E.
    assertEquals("avc1.64001E", TagManagerUtils.formatAvcCodec(100, 0, 30));
    // A first argument of 1 adds the letter A (3 gives C and 0 gives none), and true picks H over
    // L before the level. The six trailing bytes print as hex with trailing zero bytes dropped,
    // which leaves only 90 here.
    assertEquals("hvc1.A1.6.H120.90",
        TagManagerUtils.formatHevcCodec(1, true, 1, 6, new int[] {0x90, 0, 0, 0, 0, 0}, 120));
    // A zero byte before the last non-zero byte is kept as 00, so B0, 00 and 01 all appear.
    assertEquals("hvc1.2.4.L93.B0.00.01",
        TagManagerUtils.formatHevcCodec(0, false, 2, 4, new int[] {0xB0, 0, 1, 0, 0, 0}, 93));
    // When all six trailing bytes are zero, the string has no part for them at all.
    assertEquals("hvc1.C1.6.L93",
        TagManagerUtils.formatHevcCodec(3, false, 1, 6, new int[6], 93));
  }

  @Test
  public void escapeString() {
    byte[] bytes = {'a', ' ', '"', '\\', '\'', '\n', '\t', 7, 1, 0x7f, (byte) 0xff};
    // Quotes, backslashes, newline and tab get backslash escapes, and byte 7 becomes \a. Other
    // unprintable bytes become three octal digits, with 0xff read as unsigned 377.
    assertEquals("a \\\"\\\\\\'\\n\\t\\a\\001\\177\\377",
        TagManagerUtils.escapeString(ByteString.copyFrom(bytes)));
  }

  @Test
  public void getConditionalProperty() {
    Bundle bundle = new Bundle();
    bundle.putLong("n", 5L);
    bundle.putString("s", null);
    assertEquals("dflt", TagManagerUtils.getConditionalProperty(bundle, "missing", Long.class, "dflt"));
    // A key mapped to null counts as missing and gives the default.
    assertEquals("dflt", TagManagerUtils.getConditionalProperty(bundle, "s", String.class, "dflt"));
    assertEquals(5L, TagManagerUtils.getConditionalProperty(bundle, "n", Long.class, null));
    // The stored value only has to be an instance of the requested class, so Number accepts a
    // Long.
    assertEquals(5L, TagManagerUtils.getConditionalProperty(bundle, "n", Number.class, null));
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> TagManagerUtils.getConditionalProperty(bundle, "n", String.class, null));
    assertTrue(e.getMessage().contains("'n' expected [java.lang.String] but was [java.lang.Long]"));
  }

  @Test
  public void putValue() {
    Bundle bundle = new Bundle();
    // Doubles and longs are stored with their own types, any other value, such as the Integer 3,
    // is stored as its string, and null throws.
    TagManagerUtils.putValue(bundle, 1.5d);
    assertEquals(1.5d, bundle.getDouble("value"), 0);
    TagManagerUtils.putValue(bundle, 7L);
    assertEquals(7L, bundle.getLong("value"));
    TagManagerUtils.putValue(bundle, 3);
    assertEquals("3", bundle.getString("value"));
    assertThrows(NullPointerException.class, () -> TagManagerUtils.putValue(bundle, null));
  }

  @Test
  public void indexMaps() {
    // Only 0 to 6 for profiles and 0 to 3 for channels map to index + 1; anything outside those
    // ranges, negatives included, maps to 0.
    for (int i = 0; i <= 6; i++) assertEquals(i + 1, TagManagerUtils.mapProfileIndex(i));
    assertEquals(0, TagManagerUtils.mapProfileIndex(7));
    assertEquals(0, TagManagerUtils.mapProfileIndex(-1));
    for (int i = 0; i <= 3; i++) assertEquals(i + 1, TagManagerUtils.mapChannelIndex(i));
    assertEquals(0, TagManagerUtils.mapChannelIndex(4));
    assertEquals(0, TagManagerUtils.mapChannelIndex(-1));
  }

  @Test
  public void logIfEnabled() {
    TagManagerUtils.logIfEnabled("hidden line");
    assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.equals("hidden line")));
    // The flag is static, so it is reset in the finally block to keep later tests from running
    // with logging on.
    DebugFlags.LOGGING.value = true;
    try {
      TagManagerUtils.logIfEnabled("shown line");
    } finally {
      DebugFlags.LOGGING.value = false;
    }
    assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("shown line")));
  }
}
