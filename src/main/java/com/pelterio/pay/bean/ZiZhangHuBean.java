/*
 * Models a page of account records: a total string plus a records list of RecordBean entries. Each
 * record holds ids, name, phone, factory name, status and an isShowAmount value as strings, plus
 * two booleans, canChose and showMoney. total is set separately from records, so it need not equal
 * records.size().
 */
package com.pelterio.pay.bean;

import java.util.List;

public class ZiZhangHuBean {

    private String total;
    private List<RecordBean> records;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, which is null until setRecords runs, so guard before
     * iterating.
     */
    public List<RecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    public static class RecordBean {

        /**
         * subAccountId, subUserId and mainUserId are independent strings; nothing here checks any
         * link between the sub and main ids.
         */
        private String subAccountId;
        private String subUserId;
        private String mainUserId;
        private String accountName;
        private String phoneNumber;
        private String factoryName;
        /**
         * status and isShowAmount are strings, not flags, so checks on them compare text.
         */
        private String status;
        private String isShowAmount;
        /**
         * canChose and showMoney are primitives that start false. isShowAmount is a separate
         * string, and nothing here keeps showMoney in step with it.
         */
        private boolean canChose;
        private boolean showMoney;

        public String getSubAccountId() {
            return subAccountId;
        }

        public void setSubAccountId(String subAccountId) {
            this.subAccountId = subAccountId;
        }

        public String getSubUserId() {
            return subUserId;
        }

        public void setSubUserId(String subUserId) {
            this.subUserId = subUserId;
        }

        public String getMainUserId() {
            return mainUserId;
        }

        public void setMainUserId(String mainUserId) {
            this.mainUserId = mainUserId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsShowAmount() {
            return isShowAmount;
        }

        public void setIsShowAmount(String isShowAmount) {
            this.isShowAmount = isShowAmount;
        }

        public boolean isCanChose() {
            return canChose;
        }

        public void setCanChose(boolean canChose) {
            this.canChose = canChose;
        }

        public boolean isShowMoney() {
            return showMoney;
        }

        public void setShowMoney(boolean showMoney) {
            this.showMoney = showMoney;
        }
    }
}
