// Stand-in for RxTool (com.vondear:RxKit) RxAppTool: package info from PackageManager.
package com.vondear.rxtool;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxAppTool {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** The manifest versionName, null when unknown. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True when the package has a launcher entry (on API 30+ it must be listed in the manifest's queries). */
    public static boolean isInstallApp(Context context, String packageName) {
        return packageName != null && packageName.trim().length() > 0
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
