// Stand-in for the Tag Manager service's settings handed to the service and its events.
package config;

public final class ServiceSettings {
}
