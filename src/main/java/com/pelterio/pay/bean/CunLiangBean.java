/*
 * Wraps a list of per-customer, per-stone stock totals. records holds RecodsBean rows, each with
 * money and weight totals kept as text plus the customer and stone they belong to. records is null
 * until setRecords is called, and the getter returns the stored list itself.
 */
package com.pelterio.pay.bean;

import java.util.List;

/**
 * 存量
 */
public class CunLiangBean {

    private List<RecodsBean> records;

    public List<RecodsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecodsBean> records) {
        this.records = records;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing CunLiangBean, as in
     * outer.new RecodsBean().
     */
    public class RecodsBean {

        /**
         * totalMoney : 20000
         * totalLeftMoney : 16033.6
         * totalLeftWeight : 19.6048
         * totalPreWeight : 244
         * customerName : 销售测试二
         * customerId : 8308750
         * stoneId : 1
         * stoneName : 原矿
         */


        private String totalMoney;
        /**
         * Totals are strings, so decimals such as 16033.6 and 19.6048 keep their exact text; any
         * arithmetic needs parsing first.
         */
        private String totalLeftMoney;
        private String totalLeftWeight;
        private String totalPreWeight;
        private String customerName;
        private String customerId;
        private String stoneName;
        /**
         * stoneId is the only int field, while customerId is a string even though the sample value
         * 8308750 is numeric.
         */
        private int stoneId;

        public String getTotalPreWeight() {
            return totalPreWeight;
        }

        public void setTotalPreWeight(String totalPreWeight) {
            this.totalPreWeight = totalPreWeight;
        }

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalLeftMoney() {
            return totalLeftMoney;
        }

        public void setTotalLeftMoney(String totalLeftMoney) {
            this.totalLeftMoney = totalLeftMoney;
        }

        public String getTotalLeftWeight() {
            return totalLeftWeight;
        }

        public void setTotalLeftWeight(String totalLeftWeight) {
            this.totalLeftWeight = totalLeftWeight;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }


        public int getStoneId() {
            return stoneId;
        }

        public void setStoneId(int stoneId) {
            this.stoneId = stoneId;
        }

    }
}
