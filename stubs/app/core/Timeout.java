// Stand-in for Tag Manager's container refresh timeout type.
package app.core;

public interface Timeout {
}
