// Stand-in for a component marker interface.
package common;

public interface Component {}
