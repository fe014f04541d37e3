/*
 * Holds a list of detail rows, each giving one customer's pre-weight and left weight plus a stone
 * name, all as strings. records stays null until set.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class CunLiangDetailsBean {
    private List<RecodsBean> records;

    public List<RecodsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecodsBean> records) {
        this.records = records;
    }

    /**
     * A non-static inner class, as in CunLiangBean, so creating one in code needs an enclosing
     * instance.
     */
    public class RecodsBean {
        /**
         * preWeight : 244
         * leftWeight : 19.6048
         * customerName : 销售测试二
         */


        private String preWeight;
        private String leftWeight;
        private String customerName;

        public String getLeftWeight() {
            return leftWeight;
        }

        public void setLeftWeight(String leftWeight) {
            this.leftWeight = leftWeight;
        }

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPreWeight() {
            return preWeight;
        }

        public void setPreWeight(String preWeight) {
            this.preWeight = preWeight;
        }


        /**
         * Declared after its accessors, which Java allows. It is absent from the sample above and
         * stays null unless set.
         */
        private String stoneName;

    }
}
