// Stand-in for the agoo OPPO push channel: no vendor push service here; registration only logs.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel is not available here");
    }
}
