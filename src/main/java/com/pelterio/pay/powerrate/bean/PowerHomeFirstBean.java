/*
 * Holds a list of PowerHomeBean records behind a plain getter and setter, with no copying or
 * checks.
 */
package com.pelterio.pay.powerrate.bean;

import java.util.List;

public class PowerHomeFirstBean {
    private List<PowerHomeBean> records;

    public List<PowerHomeBean> getRecords() {
        return records;
    }

    public void setRecords(List<PowerHomeBean> records) {
        this.records = records;
    }
}
