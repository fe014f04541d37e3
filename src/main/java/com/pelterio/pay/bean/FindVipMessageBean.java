/*
 * Holds membership details for one user: member name, config id, open and expiry dates, member
 * days, balance due, deadline and userHead, mostly as strings with getters and setters.
 */
package com.pelterio.pay.bean;

public class FindVipMessageBean {

    private String memberName;
    private String configInfoId;
    private String expireDate;
    private String openDate;
    private String memberDay;
    /**
     * balanceDue is a double, so amounts carry binary floating-point rounding.
     */
    private double balanceDue;
    private String memberDeadline;
    private String userHead;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getConfigInfoId() {
        return configInfoId;
    }

    public void setConfigInfoId(String configInfoId) {
        this.configInfoId = configInfoId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getMemberDay() {
        return memberDay;
    }

    public void setMemberDay(String memberDay) {
        this.memberDay = memberDay;
    }

    public double getBalanceDue() {
        return balanceDue;
    }

    public void setBalanceDue(double balanceDue) {
        this.balanceDue = balanceDue;
    }

    /**
     * getChooseVip and setChooseVip read and write memberDeadline, so bean-style tools see this
     * value under the property name chooseVip, and no accessor is named after the field.
     */
    public String getChooseVip() {
        return memberDeadline;
    }

    public void setChooseVip(String memberDeadline) {
        this.memberDeadline = memberDeadline;
    }


}
