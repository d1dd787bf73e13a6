// Stand-in for a device info reader: the running API level.
package x2;

import android.os.Build;

public final class DeviceInfo {
  public static final int API_LEVEL = Build.VERSION.SDK_INT;
}
