/*
 * Flat order row held entirely as strings: ids, names, amounts, weights, status and several times,
 * including a start, end and export time. Nothing is typed, parsed or checked, so each value is
 * exactly the text set into it.
 */
package com.pelterio.pay.bean;

public class OrderExcel {

    private String orderNo;
    /**
     * factoryId, customerId and subUserId are strings, whereas MsgFacVo and MyUnCompleteOrderVo
     * use int ids, so copying between them needs a conversion that throws on non-numeric text.
     */
    private String factoryId;
    private String factoryName;
    private String customerId;
    private String subUserId;
    private String customerName;
    private String plateNumber;
    private String driverName;
    private String stoneName;
    /**
     * price, netWeight and totalPrice are not linked, and totalPrice is not computed from the
     * other two here.
     */
    private String price;
    /**
     * Unlike MyOrderVo, this row keeps a single netWeight string and no gross or tare values.
     */
    private String netWeight;
    private String totalPrice;
    private String inTime;
    private String outTime;
    /**
     * status is a string here while MyOrderVo keeps it as an int, so a value copied across needs
     * Integer.parseInt or String.valueOf.
     */
    private String status;
    private String dispositon;
    /**
     * startTime and endTime sit beside each row's inTime and outTime; nothing here checks that the
     * row times fall between them.
     */
    private String startTime;
    private String endTime;
    /**
     * exportTime is plain text with no format enforced.
     */
    private String exportTime;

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

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDispositon() {
        return dispositon;
    }

    public void setDispositon(String dispositon) {
        this.dispositon = dispositon;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExportTime() {
        return exportTime;
    }

    public void setExportTime(String exportTime) {
        this.exportTime = exportTime;
    }
}
