/*
 * Holds three strings, money, soon_money and invitation_code, whose snake_case names carry into
 * the accessor names.
 */
package com.pelterio.pay.bean;

public class GetMoneyInfoVo {

    private String money;
    /**
     * Kept apart from money; nothing here adds or compares the two.
     */
    private String soon_money;
    private String invitation_code;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSoon_money() {
        return soon_money;
    }

    public void setSoon_money(String soon_money) {
        this.soon_money = soon_money;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
