// Stand-in for a numbered callback constant (its case number).
package x2;

public final class SampleQueue {
  public final int number;

  public SampleQueue(int number) {
    this.number = number;
  }
}
