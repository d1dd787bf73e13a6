// Stand-in for a numbered callback constant (its case number).
package internal;

public final class CaseSupplier {
  public final int number;

  public CaseSupplier(int number) {
    this.number = number;
  }
}
