/*
 * Holds authCode, auth_code and url strings. authCode and auth_code are separate fields, so
 * setAuthCode does not change what getauth_code returns.
 */
package com.pelterio.pay.bean;

public class WxPaySuccessVo {

    private String authCode;
    private String auth_code;
    private String url;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getauth_code() {
        return auth_code;
    }
}
