// Stand-in for a flag provider interface (providers): the one method its implementors override.
package providers;

public interface Provider2 {
  Object getValue();
}
