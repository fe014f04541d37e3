/*
 * Holds a single payUrl string with a getter and setter.
 */
package com.pelterio.pay.bean;

public class CCBPayVo {

    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
