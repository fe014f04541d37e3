/*
 * Describes one prize entry: expiry date, scope, worth, name and draw record id, plus a selection
 * flag.
 */
package com.pelterio.pay.bean;

import java.util.Date;

public class RedBackBean {
    /**
     * Unlike the other fields this is a java.util.Date, which is mutable. The getter returns the
     * same object that was set, so changing that object changes this bean.
     */
    private Date expirationDate;

    private String awardScope;
    private String worth;
    private String awardName;
    private String luckyDrawRecordId;


    /**
     * Starts false; its accessors are isCheck and setCheck, so the bean property name is check.
     */
    private boolean isCheck;

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getAwardScope() {
        return awardScope;
    }

    public void setAwardScope(String awardScope) {
        this.awardScope = awardScope;
    }

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getLuckyDrawRecordId() {
        return luckyDrawRecordId;
    }

    public void setLuckyDrawRecordId(String luckyDrawRecordId) {
        this.luckyDrawRecordId = luckyDrawRecordId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
