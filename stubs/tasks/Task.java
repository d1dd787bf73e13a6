// Stand-in for the task type a receiver completes.
package tasks;

public interface Task {
  void complete();
}
