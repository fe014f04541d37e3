/*
 * Holds one electricity account as strings: grid type, card name and number, extra user data, a
 * remark and a default marker. Next to these is a checked flag, which starts false and is toggled
 * through setChecked.
 */
package com.pelterio.pay.powerrate.bean;

/**
 * Electricity account; type "0" State Grid, "1" Southern Grid. checked marks the one to pay for.
 */
public class PowerHomeBean {

    private String powerId;
    /**
     * Kept as text. The class comment names "0" and "1", but nothing here rejects other values.
     */
    private String type;
    private String cardName;
    private String cardNum;
    private String userExt;
    private String remark;
    /**
     * isDefault is a string, not a boolean, so code must compare its text rather than test it for
     * truth.
     */
    private String isDefault;
    /**
     * Primitive boolean, so a new account reads false until setChecked(true) runs.
     */
    private boolean checked;

    public String getPowerId() {
        return powerId;
    }

    public void setPowerId(String powerId) {
        this.powerId = powerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getUserExt() {
        return userExt;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
