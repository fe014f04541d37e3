/*
 * Holds two amounts, money and soon_money, both as strings that callers must parse before doing
 * any arithmetic.
 */
package com.pelterio.pay.bean;

public class OrderGetRedPackageMoneyVo {

    private String money;
    private String soon_money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSoon_money() {
        return soon_money;
    }

    public void setSoon_money(String soon_money) {
        this.soon_money = soon_money;
    }
}
