// Stand-in for the component type a component factory creates.
package x2;

public interface Component {}
