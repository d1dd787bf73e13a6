// Stand-in for a numbered executor constant (its case number).
package common;

public final class TaskExecutor {
  public final int number;

  public TaskExecutor(int number) {
    this.number = number;
  }
}
