/*
 * Holds one contact's person name, mobile number and tonnage, all strings that stay null until
 * set. FindWorkDriversBean entries carry the same three fields plus a creation time.
 */
package com.pelterio.pay.trading.bean;

public class PaincDetailsBean {

    private String person;
    private String mobile;
    private String tonnes;

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTonnes() {
        return tonnes;
    }

    public void setTonnes(String tonnes) {
        this.tonnes = tonnes;
    }
}
