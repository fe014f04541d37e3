/*
 * Describes one stone with id, name, price, time, address, mobile, image URL and a favorite value,
 * plus a nested FactoryBean holding the factory's name, distance and isEnter value. The nested
 * bean is a separate object reached through getFactory. It stays null until setFactory is called,
 * so check for null before reading its fields.
 */
package com.pelterio.pay.bean;

public class StoneDetailVo {

    private int id;
    private String name;
    private String price;
    private String time;
    private String address;
    private String mobile;
    private String imgUrl;
    /**
     * isFavorite is a string, not a boolean, so testing it means comparing text rather than
     * reading a flag.
     */
    private String isFavorite;
    private FactoryBean factory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Returns the stored FactoryBean itself, so edits made through it change this detail.
     */
    public FactoryBean getFactory() {
        return factory;
    }

    public void setFactory(FactoryBean factory) {
        this.factory = factory;
    }

    public static class FactoryBean {

        private String facName;
        /**
         * distance and isEnter are both strings here, unlike the double distance in ScanCodeBean,
         * so numeric use needs parsing.
         */
        private String distance;
        private String isEnter;

        public String getFacName() {
            return facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIsEnter() {
            return isEnter;
        }

        public void setIsEnter(String isEnter) {
            this.isEnter = isEnter;
        }
    }
}
