package com.pelterio.pay.util;

import android.app.Activity;
import android.content.Context;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.bean.UpdateVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.update.UpdateDialog;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.view.RxToast;

/**
 * App update check. The same class serves update.XUpdate (through update.UpdateUtils).
 */
public class UpdateUtils {

    /**
     * Asks the server for the latest version and opens UpdateDialog on activity when it is newer
     * than the installed one. from is "home" (silent unless there is an update) or "set" (the
     * settings button, which also reports "up to date" and errors).
     */
    public static void checkUpdate(Context context, final Activity activity, final String from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean manual = "set".equals(from);
        OkHttp.get(ServiceManager.INSTANCE.getUpdateApp())
                .add("client", "android")
                .buildByJson(new HttpCallBack<UpdateVo>() {
                    @Override
                    public void success(UpdateVo vo) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (vo != null && compareVersionName(vo.getNum(), RxAppTool.getAppVersionName(activity)) > 0) {
                            UpdateDialog.newInstance(vo, activity);
                        } else if (manual) {
                            RxToast.info("当前已是最新版本");
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (manual) {
                            RxToast.info(error);
                        }
                    }
                });
    }

    /**
     * Compares dotted version names part by part as numbers: 1 if v1 is newer, -1 if older, 0 if
     * equal ("1.10.0" > "1.9", "1.2" == "1.2.0"). A part that is not a number counts as 0; null
     * counts as "0".
     */
    public static int compareVersionName(String v1, String v2) {
        String[] a = (v1 == null ? "0" : v1.trim()).split("\\.");
        String[] b = (v2 == null ? "0" : v2.trim()).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
