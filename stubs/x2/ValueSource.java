// Stand-in for a value source interface.
package x2;

public interface ValueSource {
  Object get();
}
