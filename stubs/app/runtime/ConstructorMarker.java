// Stand-in for the synthetic marker class handed to a generated builder's private constructor.
package app.runtime;

public final class ConstructorMarker {
}
