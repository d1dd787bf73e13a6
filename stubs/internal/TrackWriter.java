// Stand-in for the media extractor's track output type.
package internal;

public interface TrackWriter {}
