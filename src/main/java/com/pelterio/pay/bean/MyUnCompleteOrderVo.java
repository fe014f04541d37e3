/*
 * Single order summary holding an int orderId and status plus order number, names, plate number,
 * price text and image URL, all set and read without checks.
 */
package com.pelterio.pay.bean;

public class MyUnCompleteOrderVo {

    /**
     * MyOrderVo names its int key id, while this class uses orderId, so code copying between the
     * two must map the name.
     */
    private int orderId;
    private String orderNo;
    private String facName;
    private String stoneName;
    private String plateNumber;
    private String price;
    private String imgUrl;
    /**
     * A primitive int that reads 0 if never set.
     */
    private int status;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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
