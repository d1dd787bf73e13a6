// Stand-in for an error logger interface: plain and sampled error logging.
package common;

public interface ErrorLogger {
  void logError(Throwable th, String str);

  void logErrorSampled(Throwable th, String str, float f);
}
