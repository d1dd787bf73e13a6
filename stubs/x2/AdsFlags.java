// Stand-in for the ads SDK's flag table: no server flags here, so every flag keeps its default.
package x2;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlag<Boolean> INITIALIZATION_ENABLED = new AdsFlag<>("initialization_enabled", Boolean.TRUE);

    public static void initialize(Context context) {
    }
}
