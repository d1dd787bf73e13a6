// Stand-in for a logger interface: messages, warnings and its level.
package x2;

public interface StatusListener {
  void onMessage(String str);

  void onWarning(String str);

  int getLevel();
}
