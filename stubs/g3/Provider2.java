// Stand-in for a flag provider interface (g3): the one method its implementors override.
package g3;

public interface Provider2 {
  Object get();
}
