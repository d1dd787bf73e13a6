// Stand-in for the media extractor's seek-map receiver.
package internal;

public interface Handler {
  void setSeekMap(SeekTable seekTable);
}
