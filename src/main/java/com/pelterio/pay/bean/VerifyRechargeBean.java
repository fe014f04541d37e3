/*
 * Holds the result of a recharge check as two strings, an availability flag and an amount, neither
 * of which is parsed or checked here.
 */
package com.pelterio.pay.bean;

public class VerifyRechargeBean {
    private String isAvailable;
    private String money;
    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
