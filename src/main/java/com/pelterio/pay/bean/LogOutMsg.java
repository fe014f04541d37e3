/*
 * Holds one message string given at construction and returned unchanged by getMsg; there is no
 * setter.
 */
package com.pelterio.pay.bean;

public class LogOutMsg {
    private String tostring;

    public LogOutMsg(String tostring) {
        this.tostring = tostring;
    }

    public String getMsg() {
        return tostring;
    }
}
