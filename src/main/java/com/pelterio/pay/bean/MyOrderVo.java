/*
 * Wraps a list of order rows under data; each DataBean holds ids, names, prices, weights, times, a
 * status code and an image URL. Prices and weights are strings and createTime is a long, so
 * display and arithmetic need parsing or conversion outside this class.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class MyOrderVo {

    /**
     * Null until setData runs; getData returns this list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * status 1 booked, 2 ordered, 3 done; createTime is in seconds.
     */
    public static class DataBean {

        /**
         * id is an int that reads 0 when unset, while orderNo is separate text; nothing here ties
         * the two together.
         */
        private int id;
        private String orderNo;
        /**
         * factoryId is a string here, while MsgFacVo holds its factory id as an int, so comparing
         * across the two needs a conversion.
         */
        private String factoryId;
        private String facName;
        private String sonFactoryName;
        private String stoneName;
        private String plateNumber;
        private String driverName;
        private String customerName;
        /**
         * price, num and totalPrice are independent strings; totalPrice is stored as set, not
         * computed from price and num here.
         */
        private String price;
        private String num;
        /**
         * weight, grossWeight and tareWeight are three separate strings; no relation among them is
         * computed or checked here.
         */
        private String weight;
        private String grossWeight;
        private String tareWeight;
        private String totalPrice;
        /**
         * A long holds values beyond int's 2147483647 limit. Converting seconds to milliseconds
         * for java.util.Date multiplies by 1000, so 90 gives 90000; doing that multiply in int
         * arithmetic would overflow for large values.
         */
        private long createTime;
        /**
         * inTime, outTime and settlementTime are strings, unlike createTime, so they cannot be
         * compared with it without parsing.
         */
        private String inTime;
        private String outTime;
        private String settlementTime;
        private String dispositon;
        private String imgUrl;
        /**
         * status reads 0 when never set, which is outside the codes listed for this class.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getSonFactoryName() {
            return sonFactoryName;
        }

        public void setSonFactoryName(String sonFactoryName) {
            this.sonFactoryName = sonFactoryName;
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

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getGrossWeight() {
            return grossWeight;
        }

        public void setGrossWeight(String grossWeight) {
            this.grossWeight = grossWeight;
        }

        public String getTareWeight() {
            return tareWeight;
        }

        public void setTareWeight(String tareWeight) {
            this.tareWeight = tareWeight;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getDispositon() {
            return dispositon;
        }

        public void setDispositon(String dispositon) {
            this.dispositon = dispositon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
