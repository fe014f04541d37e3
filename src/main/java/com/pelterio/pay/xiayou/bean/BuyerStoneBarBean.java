package com.pelterio.pay.xiayou.bean;

import java.util.List;

/**
 * Bar chart data for the chart page: time is the x axis, value the y values.
 */
public class BuyerStoneBarBean {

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
