/*
 * Pairs a token string with its time string; both are stored as given and start null, with no
 * expiry check in this class.
 */
package com.pelterio.pay.bean;

public class MonitorTokenVo {

    private String app_token;
    private String token_time;

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public String getToken_time() {
        return token_time;
    }

    public void setToken_time(String token_time) {
        this.token_time = token_time;
    }
}
