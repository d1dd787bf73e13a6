// Stand-in for an error logger interface: plain and sampled error logging.
package common;

public interface ErrorLogger {
  void logError(Throwable error, String message);

  void logErrorSampled(Throwable error, String message, float sampleRate);
}
