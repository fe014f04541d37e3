/*
 * Pairs a money value with a factory value. Both are kept as strings, so any arithmetic on the
 * amount needs the caller to parse it first.
 */
package com.pelterio.pay.bean;

public class QueryRePayBean {

    private String money;
    private String factory;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }
}
