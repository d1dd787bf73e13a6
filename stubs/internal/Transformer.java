// Stand-in for a one-method transform callback type.
package internal;

import org.json.JSONException;

public interface Transformer {
  Object apply(Object obj) throws JSONException;
}
