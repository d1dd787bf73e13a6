// Stand-in for a component factory interface.
package x2;

public interface ComponentFactory {
  Component[] createComponents();
}
