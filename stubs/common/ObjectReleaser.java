// Stand-in for a releaser callback interface.
package common;

public interface ObjectReleaser {
  void release(Object obj);
}
