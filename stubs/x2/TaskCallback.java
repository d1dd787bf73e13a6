// Stand-in for a task callback interface: a result to handle or a failure.
package x2;

public interface TaskCallback {
  void handle(Object obj);

  void onFailure(Throwable error);
}
