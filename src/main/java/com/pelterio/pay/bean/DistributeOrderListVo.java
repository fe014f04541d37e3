/*
 * Wraps a records list of DistributeOrderVo entries and returns the same list reference the setter
 * received.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class DistributeOrderListVo {

    private List<DistributeOrderVo> records;

    public List<DistributeOrderVo> getRecords() {
        return records;
    }

    public void setRecords(List<DistributeOrderVo> records) {
        this.records = records;
    }
}
