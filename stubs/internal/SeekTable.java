// Stand-in for the media extractor's seek map type.
package internal;

public interface SeekTable {}
