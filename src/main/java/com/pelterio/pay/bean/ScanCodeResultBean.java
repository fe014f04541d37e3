/*
 * Collects one scan result as flat fields: order, plate, stone, lane, factory and customer names,
 * plus the count and the weights. Most values are strings, so their formatting is kept as
 * received; tareWeight alone is a double.
 */
package com.pelterio.pay.bean;

public class ScanCodeResultBean {

    private String orderNo;
    private String plateNumber;
    private String stoneName;
    private String laneQr;
    private String num;
    private String loadMeterWeight;
    private String factoryName;
    private String customerName;
    /**
     * tareWeight is a double but grossWeight is a string, so a net weight needs grossWeight parsed
     * first. For example, gross "30.5" minus tare 12.0 gives 18.5.
     */
    private double tareWeight;
    private String grossWeight;
    /**
     * status_txt keeps its underscore in the accessor names, getStatus_txt and setStatus_txt,
     * unlike the camel-case fields above.
     */
    private String status_txt;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public String getLaneQr() {
        return laneQr;
    }

    public void setLaneQr(String laneQr) {
        this.laneQr = laneQr;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLoadMeterWeight() {
        return loadMeterWeight;
    }

    public void setLoadMeterWeight(String loadMeterWeight) {
        this.loadMeterWeight = loadMeterWeight;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns 0.0 when never set, the primitive default, so a zero here may mean the value is
     * missing.
     */
    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }
}
