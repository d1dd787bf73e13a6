// Stand-in for a default component.
package x2;

public final class DefaultComponent implements Component {}
