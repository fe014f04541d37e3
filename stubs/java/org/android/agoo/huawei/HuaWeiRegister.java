// Stand-in for the agoo Huawei push channel: no vendor push service here; registration only logs.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel is not available here");
    }
}
