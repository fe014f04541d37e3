package com.pelterio.pay.eventmsg;

/**
 * Push device token, posted sticky once it is known.
 */
public class PushMsg {

    private String deviceToken;

    public PushMsg(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
