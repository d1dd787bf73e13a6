// Stand-in for the target a handler notifies.
package internal;

public interface HandledTarget {
  void onHandled();
}
