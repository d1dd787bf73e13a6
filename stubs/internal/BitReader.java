// Stand-in for the media library's bit reader: reads big-endian bit fields from a byte array.
package internal;

public final class BitReader {
  private final byte[] data;
  private int position;

  public BitReader(byte[] data) {
    this.data = data;
  }

  public int readBits(int count) {
    int value = 0;
    for (int i = 0; i < count; i++, position++) {
      value = (value << 1) | ((data[position >>> 3] >> (7 - (position & 7))) & 1);
    }
    return value;
  }
}
