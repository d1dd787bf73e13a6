// Stand-in for a numbered callback constant (its case number).
package x2;

public final class TimeSource {
  public final int number;

  public TimeSource(int number) {
    this.number = number;
  }
}
