// Stand-in for RxTool (com.vondear:RxKit) RxTool: keeps the application context, click throttle, delayed task.
package com.vondear.rxtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtool.interfaces.OnSimpleListener;

public class RxTool {

    private static Context context;
    private static long lastClickTime;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("RxTool.init(Context) must be called first");
        }
        return context;
    }

    /** True when called again within millisecond ms of the last accepted call. */
    public static boolean isFastClick(int millisecond) {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        if (0 < interval && interval < millisecond) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void delayToDo(long delayTime, final OnSimpleListener onSimpleListener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSimpleListener.doSomething();
            }
        }, delayTime);
    }
}
