// Stand-in for a numbered callback constant (its case number).
package internal;

public final class IndexedHandler {
  public final int number;

  public IndexedHandler(int number) {
    this.number = number;
  }
}
