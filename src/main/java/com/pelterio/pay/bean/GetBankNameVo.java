/*
 * Holds one bank string, null until setBank stores it.
 */
package com.pelterio.pay.bean;

public class GetBankNameVo {

    private String bank;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
