package com.pelterio.pay.neizhuan.bean;

/**
 * Posted when a car status filter is picked: its label and code ("" is all).
 */
public class ReFreCarStatusMsg {

    private final String statusText;
    private final String status;

    public ReFreCarStatusMsg(String statusText, String status) {
        this.statusText = statusText;
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatus() {
        return status;
    }
}
