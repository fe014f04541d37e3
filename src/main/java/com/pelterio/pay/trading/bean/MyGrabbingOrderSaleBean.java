/*
 * Wraps a page of sale records. Each entry names the sale and carries its picture url, price,
 * tonnage, address, time, two status codes and a contact with a telephone. Price and tonnage are
 * strings, so they reach the screen exactly as sent. Status and authStatus are int codes that this
 * class gives no meaning.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MyGrabbingOrderSaleBean {

    /**
     * Null until setRecords runs. ListBean here is this file's own nested class, not the class of
     * the same name in the other beans.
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
         * Primitive int, so an entry with no id reads 0.
         */
        private int saleId;
        private String saleName;
        /**
         * A single url string. MyReleaseSaleStoneBean, by contrast, keeps both a picture and a
         * urls field.
         */
        private String url;
        private String price;
        private String ton;
        private String address;
        private String createTime;
        /**
         * status and authStatus are separate codes, and nothing here ties their values together.
         * Both read 0 until set.
         */
        private int status;
        private int authStatus;
        /**
         * The contact name and telephone are plain text with no format checking.
         */
        private String contacts;
        private String telephone;

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTon() {
            return ton;
        }

        public void setTon(String ton) {
            this.ton = ton;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
