// Stand-in for an object a releaser destroys.
package x2;

public interface Destroyable {
  void destroy();
}
