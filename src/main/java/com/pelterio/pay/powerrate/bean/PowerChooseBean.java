package com.pelterio.pay.powerrate.bean;

/**
 * Grid chosen on the choose screen: "0" State Grid, "1" Southern Grid.
 */
public class PowerChooseBean {

    private final String type;

    public PowerChooseBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
