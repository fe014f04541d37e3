// Stand-in for NetEase Yidun QuickLogin's number pre-fetch callback.
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);

    default boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
