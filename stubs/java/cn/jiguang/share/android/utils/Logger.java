// Stand-in for JiGuang JShare's Logger: writes to logcat.
package cn.jiguang.share.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
