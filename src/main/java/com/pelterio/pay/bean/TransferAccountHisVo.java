/*
 * Pairs a name with a bank string for one entry; both are null until set.
 */
package com.pelterio.pay.bean;

public class TransferAccountHisVo {

    private String name;
    private String bank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
