// Stand-in for a no-argument action callback type.
package internal;

public interface Action {
  void perform();
}
