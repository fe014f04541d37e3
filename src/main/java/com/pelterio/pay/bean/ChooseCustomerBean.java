/*
 * Pairs a display name with an offlineId, both kept as strings and null until set; BalanceVo keeps
 * its offlineId as an int instead.
 */
package com.pelterio.pay.bean;

/**
 * 选择销售员弹窗
 */
public class ChooseCustomerBean {
    private String name;
    private String offlineId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }
}
