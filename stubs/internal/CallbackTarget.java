// Stand-in for the target type of a two-argument callback.
package internal;

public interface CallbackTarget {}
