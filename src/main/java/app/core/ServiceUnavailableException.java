package app.core;

import java.io.IOException;

/**
 * Thrown for an HTTP 503 response.
 */
public final class ServiceUnavailableException extends IOException {
  /**
   * Being an IOException, it is caught by handlers of I/O failures too.
   */
  public ServiceUnavailableException(String message) {
    super(message);
  }
}
