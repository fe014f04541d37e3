/*
 * Pairs an int status, 0 until set, with a balance kept as a string rather than a number.
 */
package com.pelterio.pay.bean;

public class FactoryBalanceVo {

    private int status;
    private String balance;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
