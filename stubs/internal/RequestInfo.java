// Stand-in for the ads SDK's request info: its source holds the request configuration.
package internal;

public final class RequestInfo {
  public final Source source;

  public RequestInfo(Object config) {
    this.source = new Source(config);
  }

  public static final class Source {
    public final Object config;

    Source(Object config) {
      this.config = config;
    }
  }
}
