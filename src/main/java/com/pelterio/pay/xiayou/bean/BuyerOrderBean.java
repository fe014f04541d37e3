/*
 * A page of a buyer's orders: records holds one BuyerOrderDataBean per order. Each record carries
 * the factory, stone, truck and driver, the amount and weight, a numeric status and three
 * timestamps. Both classes are plain holders with a getter and setter for each field, and neither
 * checks or converts anything.
 */
package com.pelterio.pay.xiayou.bean;

import java.util.List;

public class BuyerOrderBean {

    /**
     * Null until set, so callers must handle a null list as well as an empty one.
     */
    private List<BuyerOrderDataBean> records;

    public List<BuyerOrderDataBean> getRecords() {
        return records;
    }

    public void setRecords(List<BuyerOrderDataBean> records) {
        this.records = records;
    }

    /**
     * Static, so a record exists without an outer BuyerOrderBean and can be passed around on its
     * own.
     */
    public static class BuyerOrderDataBean {

        private String id;
        private String orderNo;
        /**
         * factoryId and factoryName are independent fields, and nothing here keeps them
         * consistent.
         */
        private String factoryId;
        private String factoryName;
        private String stoneName;
        private String plateNumber;
        private String driverName;
        private String driverPhone;
        /**
         * Quantity and net weight are text, so no unit or rounding is applied here; sums need
         * parsing first.
         */
        private String num;
        private String netWeight;
        /**
         * An int, unlike the string status codes of BuyerMsgBean; an unset status reads as 0.
         */
        private int status;
        /**
         * All three times are stored as the text received, with no parsing or time zone handling;
         * settlement and delivery times stay null until set.
         */
        private String createTime;
        private String settlementTime;
        private String deliveryTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getStoneName() {
            return stoneName;
        }

        public void setStoneName(String stoneName) {
            this.stoneName = stoneName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }
    }
}
