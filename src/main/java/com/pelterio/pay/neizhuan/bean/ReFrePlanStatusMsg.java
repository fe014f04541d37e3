package com.pelterio.pay.neizhuan.bean;

/**
 * Posted when a plan status filter is picked: its label and code ("" is all).
 */
public class ReFrePlanStatusMsg {

    private final String statusText;
    private final String status;

    public ReFrePlanStatusMsg(String statusText, String status) {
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
