/*
 * Wraps a list of OrderExcel records, kept as the very list passed to setRecords.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class DaoChuBean {

    private List<OrderExcel> records;


    public List<OrderExcel> getRecords() {
        return records;
    }

    public void setRecords(List<OrderExcel> records) {
        this.records = records;
    }

}
