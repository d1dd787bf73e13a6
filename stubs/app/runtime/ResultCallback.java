// Stand-in for Play services' bundle receiver: the caller's end that a service request's result Bundle is handed to.
package app.runtime;

import android.os.Bundle;

public interface ResultCallback {

    void onResult(Bundle result);
}
