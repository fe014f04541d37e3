/*
 * Wraps one name string, which stays null until setName is called.
 */
package com.pelterio.pay.bean;

public class HotSearchVo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
