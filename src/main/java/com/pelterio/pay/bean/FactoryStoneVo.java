/*
 * Holds one stone product of a factory as shown in a listing: identifiers, spec and name text,
 * prices, stock counts, sales figures, state and sales-plan data, each with a plain getter and
 * setter. No method computes one field from another, so values such as available stock are only
 * what the caller stored.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class FactoryStoneVo {

    private String reservationCar;
    private String imgUrl;
    /**
     * offlineId is an int here but a String in CustomerChooseVo, so moving ids between them needs
     * conversion.
     */
    private int offlineId;
    private String spec;
    private String standardName;
    private int id;
    private String name;
    /**
     * price and selfPrice are text, not numbers, so comparing or adding them needs parsing first;
     * sales alone is a double.
     */
    private String price;
    /**
     * store and freezeStore are separate ints: nothing here subtracts the frozen amount, and both
     * default to 0 when unset.
     */
    private int store;
    private int freezeStore;
    private String selfPrice;
    private String createTime;
    private double sales;
    private int state;
    /**
     * orderCount is held as a String, not an int, so callers parse it before doing arithmetic.
     */
    private String orderCount;
    private String stoneImg;
    /**
     * salesPlanT is typed Object and salesPlan is a list of unknown element type, so readers must
     * check or cast what they get.
     */
    private Object salesPlanT;
    private List<?> salesPlan;

    public String getReservationCar() {
        return reservationCar;
    }

    public void setReservationCar(String reservationCar) {
        this.reservationCar = reservationCar;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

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

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getFreezeStore() {
        return freezeStore;
    }

    public void setFreezeStore(int freezeStore) {
        this.freezeStore = freezeStore;
    }

    public String getSelfPrice() {
        return selfPrice;
    }

    public void setSelfPrice(String selfPrice) {
        this.selfPrice = selfPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getSales() {
        return sales;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getStoneImg() {
        return stoneImg;
    }

    public void setStoneImg(String stoneImg) {
        this.stoneImg = stoneImg;
    }

    public Object getSalesPlanT() {
        return salesPlanT;
    }

    public void setSalesPlanT(Object salesPlanT) {
        this.salesPlanT = salesPlanT;
    }

    public List<?> getSalesPlan() {
        return salesPlan;
    }

    public void setSalesPlan(List<?> salesPlan) {
        this.salesPlan = salesPlan;
    }
}
