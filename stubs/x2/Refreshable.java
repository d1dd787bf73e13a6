// Stand-in for an object a handler refreshes.
package x2;

public interface Refreshable {
  void refresh();
}
