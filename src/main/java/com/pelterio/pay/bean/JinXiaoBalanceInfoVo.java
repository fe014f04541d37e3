/*
 * Holds a list of balance-change records, each giving the change amount, the balance after it, a
 * type, factory name, time, payment text and plate number, all as strings.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class JinXiaoBalanceInfoVo {

    private List<JinXiaoBalanceBeanData> records;

    public List<JinXiaoBalanceBeanData> getRecords() {
        return records;
    }

    public void setRecords(List<JinXiaoBalanceBeanData> records) {
        this.records = records;
    }

    /**
     * JinXiaoBalanceBeanData is an inner class, not static, so each instance needs an enclosing
     * JinXiaoBalanceInfoVo and is created as outer.new JinXiaoBalanceBeanData(). Tools that build
     * elements reflectively without an outer instance cannot construct it.
     */
    public class JinXiaoBalanceBeanData {
        /**
         * changeMoney and afterMoney are separate strings, and nothing here adds the change to a
         * prior balance, so afterMoney is only the value supplied.
         */
        private String changeMoney;
        private String createType;
        private String facName;
        private String createTime;
        private String payTypeTxt;
        private String plateNumber;
        private String afterMoney;

        public String getChangeMoney() {
            return changeMoney;
        }

        public void setChangeMoney(String changeMoney) {
            this.changeMoney = changeMoney;
        }

        public String getAfterMoney() {
            return afterMoney;
        }

        public void setAfterMoney(String afterMoney) {
            this.afterMoney = afterMoney;
        }

        public String getCreateType() {
            return createType;
        }

        public void setCreateType(String createType) {
            this.createType = createType;
        }

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTypeTxt() {
            return payTypeTxt;
        }

        public void setPayTypeTxt(String payTypeTxt) {
            this.payTypeTxt = payTypeTxt;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }
}
