// Stand-in for a one-argument handler callback type.
package internal;

public interface ObjectHandler {
  void onHandle(Object obj);
}
