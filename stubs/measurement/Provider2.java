// Stand-in for a flag provider interface (measurement): the one method its implementors override.
package measurement;

public interface Provider2 {
  Object get();
}
