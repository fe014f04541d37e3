package com.pelterio.pay.bean;

import java.util.List;

/**
 * Price trend handed whole to the chart page: time is the x axis, value the prices
 * (the same {time, value} shape the chart page takes from BuyerStoneBarBean).
 */
public class StonePriceSelfVo {

    private List<String> time;
    private List<String> value;

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
