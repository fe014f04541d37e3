/*
 * Carries one industry text value through a plain getter and setter.
 */
package com.pelterio.pay.trading.bean;

public class TradingHotFacListBean {

    private String industry;

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
