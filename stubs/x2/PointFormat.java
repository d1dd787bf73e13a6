// Stand-in for the crypto library's elliptic-curve point format type.
package x2;

public final class PointFormat {}
