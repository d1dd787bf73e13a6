// Stand-in for a numbered callback constant (its case number).
package internal;

public final class CaseProvider {
  public final int number;

  public CaseProvider(int number) {
    this.number = number;
  }
}
