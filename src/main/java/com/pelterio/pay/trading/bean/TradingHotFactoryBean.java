/*
 * Wraps a page of factory rows: the outer object holds only the records list, and each ListBean
 * row carries one shop's id, name, industry, hours, scale, address, album path and creation time,
 * all set and read without checks. The list is null until set.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class TradingHotFactoryBean {

    /**
     * The getter and setter pass this same list object through without copying.
     */
    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean {

        /**
         * Unlike the other row fields, the id is an int and reads 0 when unset.
         */
        private int id;
        private String shopName;
        /**
         * Industry is a single text value; nothing here splits it into parts.
         */
        private String industry;
        private String businessHours;
        private String businessScale;
        private String address;
        /**
         * One text field for the album path; any splitting into several paths is left to the
         * reader.
         */
        private String companyAlbumPath;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getBusinessScale() {
            return businessScale;
        }

        public void setBusinessScale(String businessScale) {
            this.businessScale = businessScale;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanyAlbumPath() {
            return companyAlbumPath;
        }

        public void setCompanyAlbumPath(String companyAlbumPath) {
            this.companyAlbumPath = companyAlbumPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
