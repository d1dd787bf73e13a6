// Stand-in for the listener a releaser notifies.
package common;

public interface ReleasableListener {
  void onRelease();

  void onReset();
}
