// Stand-in for a flag provider registry state type.
package providers;

public final class ProviderState {}
