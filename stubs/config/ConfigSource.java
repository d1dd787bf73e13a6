// Stand-in for Tag Manager's fetch configuration source.
package config;

public interface ConfigSource {
}
