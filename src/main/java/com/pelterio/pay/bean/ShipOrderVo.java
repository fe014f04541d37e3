/*
 * Gathers one shipping order as flat fields: ids and names, plate and customer, count and weights,
 * price, booking and entry times, status and queue values, the str_no code with its expiry, and a
 * position. Numbers come in mixed forms. factoryId, shippingStatus, queueUpLine and str_no_expire
 * are ints that read 0 when unset, while weights, price, times and positions are strings kept as
 * received.
 */
package com.pelterio.pay.bean;

/**
 * str_no_expire is the validity of str_no in minutes.
 */
public class ShipOrderVo {

    private String id;
    private String orderNo;
    /**
     * factoryId is an int here but a string in SendOrderProgressBean, so passing it across needs
     * String.valueOf or Integer.parseInt. Integer.parseInt throws NumberFormatException on
     * non-numeric text.
     */
    private int factoryId;
    private String facName;
    private String sonFactoryName;
    private String stoneName;
    private String plateNumber;
    private String customerName;
    private String num;
    /**
     * weight, grossWeight and tareWeight are all strings. A difference such as gross minus tare
     * must be computed after parsing; for example, "40" and "15" give 25.
     */
    private String weight;
    private String grossWeight;
    private String tareWeight;
    private String totalPrice;
    private String bookTime;
    private String inTime;
    /**
     * As ints, shippingStatus and queueUpLine default to 0, so an order that never had them set
     * looks the same as one with a real 0.
     */
    private int shippingStatus;
    private int queueUpLine;
    private String str_no;
    /**
     * This is an int, so it is 0 until set, and a validity of 0 minutes cannot be told apart from
     * a missing value.
     */
    private int str_no_expire;
    /**
     * Position values are strings here, unlike the doubles in ScanCodeBean. Double.parseDouble
     * throws on a null or empty value, so check before converting.
     */
    private String positionX;
    private String positionY;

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

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public int getQueueUpLine() {
        return queueUpLine;
    }

    public void setQueueUpLine(int queueUpLine) {
        this.queueUpLine = queueUpLine;
    }

    public String getStr_no() {
        return str_no;
    }

    public void setStr_no(String str_no) {
        this.str_no = str_no;
    }

    public int getStr_no_expire() {
        return str_no_expire;
    }

    public void setStr_no_expire(int str_no_expire) {
        this.str_no_expire = str_no_expire;
    }

    public String getPositionX() {
        return positionX;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }
}
