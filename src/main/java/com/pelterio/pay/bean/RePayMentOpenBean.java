/*
 * Holds four credit figures as text: total amount, applied credit, canCredit and a success flag.
 * Even the flag is a String, so callers compare text rather than test a boolean, and no figure is
 * derived from the others.
 */
package com.pelterio.pay.bean;

public class RePayMentOpenBean {

    private String totalAmount;
    private String appliedCredit;
    private String canCredit;
    private String isSuccess;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCanCredit() {
        return canCredit;
    }

    public void setCanCredit(String canCredit) {
        this.canCredit = canCredit;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getAppliedCredit() {
        return appliedCredit;
    }

    public void setAppliedCredit(String appliedCredit) {
        this.appliedCredit = appliedCredit;
    }
}
