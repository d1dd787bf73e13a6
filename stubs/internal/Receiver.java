// Stand-in for a one-method consumer callback type.
package internal;

public interface Receiver {
  void accept(Object obj);
}
