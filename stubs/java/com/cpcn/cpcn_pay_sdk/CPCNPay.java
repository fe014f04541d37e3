// Stand-in for the CPCN pay SDK: no payment service here; Alipay answers failed (unpaid), WeChat Pay starts nothing.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.util.Log;

public class CPCNPay {
    private static final String STATUS_FAILED = "4000";
    private static final String NOT_AVAILABLE = "payment service is not available here";

    public static void zhifubaoPay(Activity activity, String authCode, ZhifubaoCallback callback) {
        if (callback != null) {
            callback.onResult(new PayResult(STATUS_FAILED, NOT_AVAILABLE));
        }
    }

    public static void weixinPay(Activity activity, String appId, String authCode) {
        Log.w("CPCNPay", NOT_AVAILABLE);
    }
}
