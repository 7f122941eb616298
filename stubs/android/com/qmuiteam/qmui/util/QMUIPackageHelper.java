// Stand-in for QMUI 1.x QMUIPackageHelper: the app's own package name and version.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class QMUIPackageHelper {

    public static String getAppVersion(Context context) {
        return info(context).versionName;
    }

    public static int getAppVersionCode(Context context) {
        return info(context).versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Throws on an unreadable package, where QMUI's getAppVersion prints the error and
            // returns null.
            throw new IllegalStateException(e);
        }
    }
}
