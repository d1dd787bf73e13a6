// Stand-in for a flag provider interface (base): the one method its implementors override.
package base;

public interface Provider2 {
  Object getConfig();
}
