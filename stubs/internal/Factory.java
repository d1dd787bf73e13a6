// Stand-in for a crypto engine factory type: creates an instance by algorithm name.
package internal;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface Factory {
  Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
