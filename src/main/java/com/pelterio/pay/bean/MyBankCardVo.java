/*
 * Card record with an int id and two int flags, a bank code and an account number, plus a shared
 * table of card background drawables. BANK_BG holds four entries, so an index taken from a list
 * position must wrap: for example, position 5 gives 5 % 4 = 1, the second drawable.
 */
package com.pelterio.pay.bean;

import com.pelterio.pay.R;

/**
 * Bound bank card. bankType is the bank code used for the logo URL and BankInfoMap.
 */
public class MyBankCardVo {

    /**
     * Card backgrounds, used in turn by list position.
     */
    public static final int[] BANK_BG = {R.drawable.bg_bank_card_1, R.drawable.bg_bank_card_2,
            R.drawable.bg_bank_card_3, R.drawable.bg_bank_card_4};

    private int id;
    private String bankType;
    /**
     * accountNo is held exactly as set; this class does no masking or formatting.
     */
    private String accountNo;
    /**
     * isDefault and isWithdrawCard are ints rather than booleans and read 0 when never set.
     */
    private int isDefault;
    private int isWithdrawCard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsWithdrawCard() {
        return isWithdrawCard;
    }

    public void setIsWithdrawCard(int isWithdrawCard) {
        this.isWithdrawCard = isWithdrawCard;
    }
}
