package com.pelterio.pay.eventmsg;

/**
 * Push device token, posted sticky once it is known.
 */
public class PushMsg {

    private final String deviceToken;

    public PushMsg(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
