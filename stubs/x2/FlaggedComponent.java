// Stand-in for a numbered component constant (its case number).
package x2;

public final class FlaggedComponent implements Component {
  public final int number;

  public FlaggedComponent(int number) {
    this.number = number;
  }
}
