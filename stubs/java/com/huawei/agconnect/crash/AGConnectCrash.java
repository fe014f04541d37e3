// Stand-in for Huawei AGConnect Crash: nothing is reported; custom log lines go to logcat.
package com.huawei.agconnect.crash;

import android.util.Log;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private AGConnectCrash() {
    }

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("AGConnectCrash", message);
    }
}
