package app.core;

/**
 * A function whose arguments are evaluated before the call.
 */
public abstract class Operation implements Function {
}
