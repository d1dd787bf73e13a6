// Stand-in for a numbered callback constant (its case number).
package internal;

public final class CaseFactory {
  public final int number;

  public CaseFactory(int number) {
    this.number = number;
  }
}
