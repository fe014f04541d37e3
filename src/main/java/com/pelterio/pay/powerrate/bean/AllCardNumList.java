/*
 * Pairs a card name with a card number. Both are strings, so the number is kept exactly as given
 * and is never parsed.
 */
package com.pelterio.pay.powerrate.bean;

public class AllCardNumList {

    private String cardName;
    private String cardNum;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
