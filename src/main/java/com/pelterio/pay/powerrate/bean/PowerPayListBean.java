/*
 * Wraps a list of payment records for electricity accounts. Each record repeats the account fields
 * (power id, grid type, card name and number, extra user data) and adds the price paid, the
 * recharge status and a creation time. Every value in a record is a string, so money and times
 * come through unparsed, and any arithmetic or formatting must convert them first.
 */
package com.pelterio.pay.powerrate.bean;

import java.util.List;

public class PowerPayListBean {

    /**
     * Null until setRecords runs, so a missing list and an empty one are different states here.
     */
    private List<PowerPayDetailsBean> records;

    public List<PowerPayDetailsBean> getRecords() {
        return records;
    }

    public void setRecords(List<PowerPayDetailsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so records need no outer instance. Its first five fields share their
     * names with those in PowerHomeBean.
     */
    public static class PowerPayDetailsBean {

        private String powerId;
        private String type;
        private String cardName;
        private String cardNum;
        private String userExt;
        /**
         * The paid amount is kept as text. A value such as "12.50" stays a string with its decimal
         * digits exactly as sent.
         */
        private String realPayPrice;
        /**
         * Kept as text. No status values are checked or mapped in this class.
         */
        private String rechargeStatus;
        /**
         * A string here, unlike FindWorkDriversBean, which stores its createTime as a long.
         */
        private String createTime;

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

        public String getRealPayPrice() {
            return realPayPrice;
        }

        public void setRealPayPrice(String realPayPrice) {
            this.realPayPrice = realPayPrice;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
