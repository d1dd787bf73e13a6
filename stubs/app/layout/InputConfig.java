// Stand-in for the input configuration a bundle supplier is built with.
package app.layout;

public final class InputConfig {}
