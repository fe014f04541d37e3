/*
 * Holds four strings: a real name, a card number, a canCredit value and a total amount.
 */
package com.pelterio.pay.bean;

public class FindRealNameBean {

    private String realName;
    private String cardNum;
    /**
     * canCredit is a String rather than a boolean, so its meaning rests on the text stored.
     */
    private String canCredit;
    /**
     * The amount text is kept exactly as given.
     */
    private String totalAmount;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCanCredit() {
        return canCredit;
    }

    public void setCanCredit(String canCredit) {
        this.canCredit = canCredit;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
