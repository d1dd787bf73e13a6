// Stand-in for protobuf's immutable byte string: size and signed byte at an index.
package measurement;

public final class ByteSequence {
  private final byte[] bytes;

  public ByteSequence(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public int size() {
    return bytes.length;
  }

  public byte byteAt(int index) {
    return bytes[index];
  }
}
