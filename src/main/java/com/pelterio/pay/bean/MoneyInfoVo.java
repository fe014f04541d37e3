/*
 * Holds three money figures as text: balance, frozen funds and available. No relation such as
 * available equalling balance minus frozen is enforced here, so callers get exactly what was set.
 */
package com.pelterio.pay.bean;

public class MoneyInfoVo {

    private String balance;
    private String frozenFunds;
    private String available;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozenFunds() {
        return frozenFunds;
    }

    public void setFrozenFunds(String frozenFunds) {
        this.frozenFunds = frozenFunds;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
