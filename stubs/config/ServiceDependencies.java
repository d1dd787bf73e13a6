// Stand-in for the Tag Manager service's dependencies handed to its data store.
package config;

public final class ServiceDependencies {
}
