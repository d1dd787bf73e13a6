// Stand-in for the media extractor's output: opens tracks and ends them.
package internal;

public interface Sink {
  TrackWriter openTrack(int id, int type);

  void finishTracks();
}
