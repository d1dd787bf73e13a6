// Stand-in for a flag provider registry: holds its default state.
package providers;

public final class ProviderRegistry {
  public static final ProviderState state = new ProviderState();
}
