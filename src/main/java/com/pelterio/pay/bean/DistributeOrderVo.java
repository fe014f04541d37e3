/*
 * Holds one distribution order as fifteen strings and an int status, covering identifiers, factory
 * and stone names, plate number, price, num, booking time, an image address and the names and
 * mobile of the people involved. It is the element type of the records list in
 * DistributeOrderListVo.
 */
package com.pelterio.pay.bean;

public class DistributeOrderVo {

    /**
     * id, no and orderNo are three separate strings; none is derived from another in this class.
     */
    private String id;
    private String no;
    private String orderNo;
    private String facName;
    private String stoneName;
    private String plateNumber;
    /**
     * price and num are stored as text, so any numeric use needs parsing outside this class.
     */
    private String price;
    private String num;
    private String bookTime;
    /**
     * The field and its accessors use the spelling dispositon.
     */
    private String dispositon;
    private String imgUrl;
    /**
     * The only numeric field here; it reads 0 until set.
     */
    private int status;
    private String userName;
    private String driverName;
    /**
     * mobile sits beside driverName and userName; this class does not fix which person it belongs
     * to.
     */
    private String mobile;
    /**
     * customerName is a plain string, not a link to a CustomerVo.
     */
    private String customerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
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

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
