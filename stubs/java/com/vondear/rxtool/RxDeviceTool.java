// Stand-in for RxTool (com.vondear:RxKit) RxDeviceTool: ANDROID_ID and Build fields.
package com.vondear.rxtool;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class RxDeviceTool {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    /** The model name, e.g. "Pixel 7". */
    public static String getBuildBrandModel() {
        return Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getUniqueSerialNumber() {
        return Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.SERIAL;
    }
}
