/*
 * A plain data holder for one delivery address, with a getter and setter for each field and no
 * checks; being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.pelterio.pay.xiayou.bean;

import java.io.Serializable;

/**
 * Delivery address of a buyer; defaultAddress "1" marks the default one.
 */
public class AddressManageBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Coordinates are kept as text, unlike the double fields of BuyerMsgBean, so a caller that
     * needs numbers must parse them and handle null.
     */
    private String longitude;
    private String latitude;
    /**
     * Compare with "1".equals(getDefaultAddress()), since the field may be null.
     */
    private String defaultAddress;
    /**
     * A flag outside the address data, false on a new object; isManage and getManage both return
     * it, so either accessor name reads the same value.
     */
    private boolean manage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isManage() {
        return manage;
    }

    public boolean getManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
    }
}
