// Stand-in for the target a handler finishes.
package internal;

public interface FinishTarget {
  void finish();
}
