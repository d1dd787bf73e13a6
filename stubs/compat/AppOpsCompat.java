// Stand-in for the support library's API 29 app-ops helpers, over Android's AppOpsManager.
package compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsCompat {
  public static final class Api29 {
    public static AppOpsManager getAppOpsManager(Context context) {
      return context.getSystemService(AppOpsManager.class);
    }

    public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
      // Null manager throws; androidx returns MODE_IGNORED.
      return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
      return context.getOpPackageName();
    }
  }
}
