// Stand-in for the arguments type of a two-argument callback.
package internal;

public interface CallbackArgs {}
