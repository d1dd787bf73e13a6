// Stand-in for the Play Store install referrer details: the Bundle the service returned.
package l1;

import android.os.Bundle;

public final class c_2 {
    public final Bundle p;

    public c_2(Bundle details) {
        this.p = details;
    }
}
