/*
 * Holds four strings, cardUrl, name, num and address, each null until set and read back as given
 * with no format checks.
 */
package com.pelterio.pay.bean;

public class CardIdentifyBean {

    private String cardUrl;
    private String name;
    /**
     * num is a String, so leading zeros or letters survive unchanged.
     */
    private String num;
    private String address;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
