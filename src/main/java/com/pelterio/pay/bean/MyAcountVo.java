/*
 * Wraps a list of account rows under data. Each DataBean row carries an int type, a money string,
 * a creation time, a factory name, a plate number and three billinfo strings. No totals or
 * conversions happen here, and the getters return the stored objects as they are.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class MyAcountVo {

    /**
     * Null until setData is called, so iterating it unchecked throws NullPointerException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * type is an int that reads 0 when unset; this class defines no meaning for its values.
         */
        private int type;
        /**
         * money is text, so summing rows needs parsing; for example new BigDecimal("12.50") keeps
         * the amount exact, where double may round.
         */
        private String money;
        private String createTime;
        private String facName;
        private String plateNumber;
        /**
         * The three billinfo fields are kept exactly as given, and no link among them is checked
         * here.
         */
        private String billinfoPnm;
        private String billinfoRcltnm;
        private String billinfoRsubno;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getBillinfoPnm() {
            return billinfoPnm;
        }

        public void setBillinfoPnm(String billinfoPnm) {
            this.billinfoPnm = billinfoPnm;
        }

        public String getBillinfoRcltnm() {
            return billinfoRcltnm;
        }

        public void setBillinfoRcltnm(String billinfoRcltnm) {
            this.billinfoRcltnm = billinfoRcltnm;
        }

        public String getBillinfoRsubno() {
            return billinfoRsubno;
        }

        public void setBillinfoRsubno(String billinfoRsubno) {
            this.billinfoRsubno = billinfoRsubno;
        }
    }
}
