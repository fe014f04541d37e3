/*
 * Wraps a list of PhoneOrderRecordsBean rows under records; each row holds two order ids, a
 * creation time, a good name, a mobile number, a real pay price and two status strings. All row
 * values are text, so no status or price is interpreted here.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class PhoneOrderBean {

    /**
     * Null until setRecords runs; the getter returns this same list object.
     */
    private List<PhoneOrderRecordsBean> records;

    public List<PhoneOrderRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<PhoneOrderRecordsBean> records) {
        this.records = records;
    }

    /**
     * A static nested row type, so it can be constructed without a PhoneOrderBean.
     */
    public static class PhoneOrderRecordsBean {

        /**
         * rechargeOrderId and orderNumber are two separate strings; nothing here checks that
         * either is set or unique.
         */
        private String rechargeOrderId;
        private String orderNumber;
        private String createTime;
        private String goodName;
        private String mobile;
        /**
         * realPayPrice is a string, so totals over rows need parsing, for example new BigDecimal
         * on each value.
         */
        private String realPayPrice;
        /**
         * payStatus and rechargeStatus are kept apart, so a row can carry any pairing of the two;
         * no combination is rejected here.
         */
        private String payStatus;
        private String rechargeStatus;

        public String getRechargeOrderId() {
            return rechargeOrderId;
        }

        public void setRechargeOrderId(String rechargeOrderId) {
            this.rechargeOrderId = rechargeOrderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealPayPrice() {
            return realPayPrice;
        }

        public void setRealPayPrice(String realPayPrice) {
            this.realPayPrice = realPayPrice;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }
    }
}
