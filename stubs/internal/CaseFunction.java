// Stand-in for a numbered callback constant (its case number).
package internal;

public final class CaseFunction {
  public final int number;

  public CaseFunction(int number) {
    this.number = number;
  }
}
