/*
 * Holds a list of vehicle records. Each record keeps every field as a String, with plain getters
 * and setters and no checks or conversion. Both classes implement Serializable so instances can be
 * written with Java serialization. The record type is a non-static inner class: each record holds
 * a hidden reference to its enclosing CarManageBean, and serializing a record also serializes that
 * bean.
 */
package com.pelterio.pay.neizhuan.bean;

import java.io.Serializable;
import java.util.List;

public class CarManageBean implements Serializable {

    /**
     * Stays null until setRecords is called; callers should check before iterating.
     */
    private List<CarManageRecordsBean> records;

    public List<CarManageRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<CarManageRecordsBean> records) {
        this.records = records;
    }

    /**
     * status "1" normal, "0" stopped.
     */
    public class CarManageRecordsBean implements Serializable {

        private String id;
        private String plateNumber;
        private String cardNo;
        private String driverName;
        private String mobile;
        /**
         * Weights are stored as text and not parsed here, so any numeric use must parse them and
         * handle null or malformed values.
         */
        private String tareWeight;
        private String preload;
        /**
         * The value is compared as text, so "1" and " 1" differ.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTareWeight() {
            return tareWeight;
        }

        public void setTareWeight(String tareWeight) {
            this.tareWeight = tareWeight;
        }

        public String getPreload() {
            return preload;
        }

        public void setPreload(String preload) {
            this.preload = preload;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
