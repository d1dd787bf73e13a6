// Stand-in for a logger interface: messages, warnings and its level.
package x2;

public interface StatusListener {
  void onMessage(String message);

  void onWarning(String message);

  int getLevel();
}
