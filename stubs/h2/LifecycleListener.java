// Stand-in for a release callback interface.
package h2;

public interface LifecycleListener {
  void release(Object obj);
}
