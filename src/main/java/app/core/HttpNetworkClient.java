/*
 * Opens a URL with 20-second connect and read timeouts and returns its input stream only on a 200
 * response, mapping 404 to FileNotFoundException, 503 to ServiceUnavailableException and any other
 * code to IOException. The connection and stream stay in fields so that close can release them
 * afterwards: it closes the stream, logs any failure, then disconnects.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpNetworkClient {
  public HttpURLConnection connection;
  public InputStream in = null;

  public final InputStream openStream(String url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setReadTimeout(20 * 1000);
    conn.setConnectTimeout(20 * 1000);
    // Stored before the response code is read, so close can still disconnect when openStream
    // throws.
    connection = conn;
    int responseCode = conn.getResponseCode();
    if (responseCode != HttpURLConnection.HTTP_OK) {
      String message = "Bad response: " + responseCode;
      if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw new FileNotFoundException(message);
      }
      if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
        throw new ServiceUnavailableException(message);
      }
      throw new IOException(message);
    }

    in = conn.getInputStream();
    return in;
  }

  public final void close() {
    HttpURLConnection conn = connection;
    try {
      if (in != null) {
        in.close();
      }
    } catch (IOException e) {
      String message = String.valueOf(e.getMessage());
      TagManagerLogger.logErrorWithThrowable(
          message.length() != 0
              ? "HttpUrlConnectionNetworkClient: Error when closing http input stream: ".concat(
                  message)
              : new String("HttpUrlConnectionNetworkClient: Error when closing http input stream: "),
          e);
    }
    if (conn != null) {
      conn.disconnect();
    }
  }
}
