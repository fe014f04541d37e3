// Stand-in for NetEase Yidun QuickLogin: no carrier one-click login here; pre-fetch and token calls report failure, so the app falls back to phone + SMS login.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String NOT_AVAILABLE = "one-click login is not available here";
    private static QuickLogin instance;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void quitActivity() {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", NOT_AVAILABLE);
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", NOT_AVAILABLE);
    }
}
