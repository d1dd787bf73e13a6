// Stand-in for the ads SDK's flag table: no server flags here, so every flag keeps its default.
package x2;

import android.content.Context;

public final class vq {
    public static final pq<Boolean> n3 = new pq<>("initialization_enabled", Boolean.TRUE);

    public static void c(Context context) {
    }
}
