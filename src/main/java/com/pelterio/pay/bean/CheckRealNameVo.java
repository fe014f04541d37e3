/*
 * Holds a single type string, null until setType is called.
 */
package com.pelterio.pay.bean;

public class CheckRealNameVo {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
