/*
 * Checks the byte and JSON helpers of OmidHelper: building three initialization blocks from an
 * Opus header, reading a JSON string array as a read-only list, and turning a long into bytes.
 * nativeLong reads eight bytes back in the platform's native byte order, the order the produced
 * blocks use.
 */
package app.core;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OmidHelperTest {

  private static long nativeLong(Object bytes) {
    return ByteBuffer.wrap((byte[]) bytes).order(ByteOrder.nativeOrder()).getLong();
  }

  @Test
  public void buildInitializationDataFromOpusHeader() {
    byte[] header = new byte[19];
    // Pre-skip 312 samples, little-endian at bytes 10-11.
    header[10] = 0x38;
    header[11] = 0x01;
    // The header itself is block 0, and blocks 1 and 2 are native-order longs. A pre-skip of 312
    // samples at 48000 per second is 312 × 10^9 / 48000 = 6,500,000 nanoseconds, and block 2 holds
    // 80,000,000.
    List blocks = OmidHelper.buildInitializationData(header);
    assertEquals(3, blocks.size());
    assertSame(header, blocks.get(0));
    assertEquals(6500000L, nativeLong(blocks.get(1)));
    assertEquals(80000000L, nativeLong(blocks.get(2)));
    header[11] = (byte) 0xff;
    header[10] = (byte) 0xff;
    assertEquals(65535L * 1000000000L / 48000L, nativeLong(OmidHelper.buildInitializationData(header).get(1)));
    // An 11-byte header has no byte 11 to read, so the call fails with the array index exception.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> OmidHelper.buildInitializationData(new byte[11]));
  }

  @Test
  public void optStringList() throws Exception {
    JSONObject json = new JSONObject("{\"list\":[\"a\",\"b\"],\"text\":\"x\"}");
    List list = OmidHelper.optStringList(json, "list");
    assertEquals(Arrays.asList("a", "b"), list);
    // The returned list is unmodifiable; a value that is not an array and a missing key both give
    // null.
    assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
    assertNull(OmidHelper.optStringList(json, "text"));
    assertNull(OmidHelper.optStringList(json, "missing"));
  }

  @Test
  public void longToBytes() {
    byte[] bytes = OmidHelper.longToBytes(0x0102030405060708L);
    assertEquals(8, bytes.length);
    assertEquals(0x0102030405060708L, nativeLong(bytes));
  }
}
