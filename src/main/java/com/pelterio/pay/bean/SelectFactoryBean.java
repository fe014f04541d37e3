/*
 * Holds one selectable entry: customer name and id, factory id, offline id and factory name as
 * text, plus a flag.
 */
package com.pelterio.pay.bean;

public class SelectFactoryBean {
    private String customerName;
    private String factoryId;
    private String customerId;
    private String offlineId;
    private String facName;
    /**
     * Defaults to false; the accessors are isCanChose and setCanChose, so the bean property name
     * is canChose, and nothing in this class reads it to block selection.
     */
    private boolean isCanChose;


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public boolean isCanChose() {
        return isCanChose;
    }

    public void setCanChose(boolean canChose) {
        isCanChose = canChose;
    }
}
