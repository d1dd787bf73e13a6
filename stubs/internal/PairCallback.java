// Stand-in for a two-argument callback type.
package internal;

public interface PairCallback {
  void invoke(Object obj, CallbackArgs args);
}
