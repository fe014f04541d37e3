/*
 * Holds summary totals as a mix of strings, ints and one double, each with a getter and setter and
 * no arithmetic between them.
 */
package com.pelterio.pay.bean;

public class JinXiaoMoneyCountVo {
    private String thatBalance; //（过去)总计
    /**
     * hatBalance is independent of thatBalance: setting one leaves the other as it was.
     */
    private String hatBalance; //（当前)总计
    private String totalMoney; //（过去)收入
    /**
     * totalNumPay and totalNum are ints that default to 0 when unset, so 0 cannot be told apart
     * from a missing count.
     */
    private int totalNumPay;
    private String totalMoneyPayOnline; //（当前）  余额在线支付
    /**
     * totalMoneyPayUnline is a double while the other money totals are strings, so summing it with
     * them means parsing the strings first.
     */
    private double totalMoneyPayUnline;
    private String totalNetWeight; //（当前）  净重总计
    private int totalNum;
    /**
     * totalMoneyPay is text and is not computed from totalMoneyPayOnline and totalMoneyPayUnline;
     * it holds only what the caller set.
     */
    private String totalMoneyPay;

    public String getThatBalance() {
        return thatBalance;
    }

    public void setThatBalance(String thatBalance) {
        this.thatBalance = thatBalance;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalMoneyPay() {
        return totalMoneyPay;
    }

    public void setTotalMoneyPay(String totalMoneyPay) {
        this.totalMoneyPay = totalMoneyPay;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalMoneyPayOnline() {
        return totalMoneyPayOnline;
    }

    public void setTotalMoneyPayOnline(String totalMoneyPayOnline) {
        this.totalMoneyPayOnline = totalMoneyPayOnline;
    }

    public String getTotalNetWeight() {
        return totalNetWeight;
    }

    public void setTotalNetWeight(String totalNetWeight) {
        this.totalNetWeight = totalNetWeight;
    }

    public double getTotalMoneyPayUnline() {
        return totalMoneyPayUnline;
    }

    public void setTotalMoneyPayUnline(double totalMoneyPayUnline) {
        this.totalMoneyPayUnline = totalMoneyPayUnline;
    }

    public String getHatBalance() {
        return hatBalance;
    }

    public void setHatBalance(String hatBalance) {
        this.hatBalance = hatBalance;
    }

    public int getTotalNumPay() {
        return totalNumPay;
    }

    public void setTotalNumPay(int totalNumPay) {
        this.totalNumPay = totalNumPay;
    }
}
