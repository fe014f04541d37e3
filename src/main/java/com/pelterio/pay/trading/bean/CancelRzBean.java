/*
 * Holds six String fields from one response, each read and written by a plain getter and setter
 * with no conversion, validation or default, so every field stays null until something sets it.
 */
package com.pelterio.pay.trading.bean;

public class CancelRzBean {

    /**
     * Names such as msghd_rspcode and srl_platsrl keep their snake_case in the accessors too
     * (getMsghd_rspcode), so renaming a field alone breaks name-based mapping.
     */
    private String msghd_rspcode;
    private String dptnsrl;
    private String resttime;
    private String opion;
    private String state;
    private String srl_platsrl;

    public String getResttime() {
        return resttime;
    }

    public void setResttime(String resttime) {
        this.resttime = resttime;
    }

    public String getMsghd_rspcode() {
        return msghd_rspcode;
    }

    public void setMsghd_rspcode(String msghd_rspcode) {
        this.msghd_rspcode = msghd_rspcode;
    }

    public String getDptnsrl() {
        return dptnsrl;
    }

    public void setDptnsrl(String dptnsrl) {
        this.dptnsrl = dptnsrl;
    }

    public String getOpion() {
        return opion;
    }

    public void setOpion(String opion) {
        this.opion = opion;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSrl_platsrl() {
        return srl_platsrl;
    }

    public void setSrl_platsrl(String srl_platsrl) {
        this.srl_platsrl = srl_platsrl;
    }
}
