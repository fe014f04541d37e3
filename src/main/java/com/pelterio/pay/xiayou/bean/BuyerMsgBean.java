/*
 * A plain data holder for a buyer's settle-in application: the company names, the contact, the
 * address and coordinates, the business licence field and the review outcome. Each field has a
 * plain getter and setter, no field is checked, and unlike AddressManageBean the class is not
 * Serializable.
 */
package com.pelterio.pay.xiayou.bean;

/**
 * Buyer settle-in record; status "1" under review, "2" passed, "3" refused (reason).
 */
public class BuyerMsgBean {

    private String id;
    private String buyerName;
    /**
     * Kept separate from buyerName; neither is derived from the other here.
     */
    private String buyerShortName;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Primitive doubles: a missing coordinate reads as 0.0, which can't be told apart from a real
     * zero.
     */
    private double latitude;
    private double longitude;
    private String businessLicense;
    /**
     * A string code, so compare with equals, for example "2".equals(getStatus()); a null status
     * matches none of the codes.
     */
    private String status;
    /**
     * Read it together with status, because nothing here clears it when status changes.
     */
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerShortName() {
        return buyerShortName;
    }

    public void setBuyerShortName(String buyerShortName) {
        this.buyerShortName = buyerShortName;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
