/*
 * Wraps a page of transport records. Each has an id, goods type, freight, tonnage, two int status
 * codes, a contact, and a full location for each end of the trip. Each end has a province, city,
 * address, latitude and longitude, all kept as strings, so any distance or map use must parse the
 * coordinates first.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MyGrabbingOrderYunBean {

    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    /**
     * t* is the loading end, x* the unloading end.
     */
    public static class ListBean {

        /**
         * Primitive int, so an unset record reads 0.
         */
        private int id;
        private String goodsType;
        /**
         * Freight is text, so a value such as "120.00" keeps its form but must be parsed before
         * any sum.
         */
        private String freight;
        private String tonnes;
        /**
         * Two int codes. Nothing in this class names their values or keeps them consistent with
         * each other, and both read 0 until set.
         */
        private int status;
        private int authStatus;
        private String person;
        private String mobile;
        private String tProvince;
        private String tCity;
        private String tAddress;
        /**
         * Coordinates are strings, and Double.parseDouble throws on a null or empty one, so check
         * before converting.
         */
        private String tLatitude;
        private String tLongitude;
        /**
         * The x fields match the t fields one for one, covering the other end of the trip.
         */
        private String xProvince;
        private String xCity;
        private String xAddress;
        private String xLatitude;
        private String xLongitude;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getTonnes() {
            return tonnes;
        }

        public void setTonnes(String tonnes) {
            this.tonnes = tonnes;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The accessor names keep the lower-case prefix letter, as in gettProvince, so callers
         * must use these exact names.
         */
        public String gettProvince() {
            return tProvince;
        }

        public void settProvince(String tProvince) {
            this.tProvince = tProvince;
        }

        public String gettCity() {
            return tCity;
        }

        public void settCity(String tCity) {
            this.tCity = tCity;
        }

        public String gettAddress() {
            return tAddress;
        }

        public void settAddress(String tAddress) {
            this.tAddress = tAddress;
        }

        public String gettLatitude() {
            return tLatitude;
        }

        public void settLatitude(String tLatitude) {
            this.tLatitude = tLatitude;
        }

        public String gettLongitude() {
            return tLongitude;
        }

        public void settLongitude(String tLongitude) {
            this.tLongitude = tLongitude;
        }

        /**
         * The same naming as the t accessors: getxProvince, not getXProvince.
         */
        public String getxProvince() {
            return xProvince;
        }

        public void setxProvince(String xProvince) {
            this.xProvince = xProvince;
        }

        public String getxCity() {
            return xCity;
        }

        public void setxCity(String xCity) {
            this.xCity = xCity;
        }

        public String getxAddress() {
            return xAddress;
        }

        public void setxAddress(String xAddress) {
            this.xAddress = xAddress;
        }

        public String getxLatitude() {
            return xLatitude;
        }

        public void setxLatitude(String xLatitude) {
            this.xLatitude = xLatitude;
        }

        public String getxLongitude() {
            return xLongitude;
        }

        public void setxLongitude(String xLongitude) {
            this.xLongitude = xLongitude;
        }
    }
}
