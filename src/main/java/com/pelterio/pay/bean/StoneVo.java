/*
 * Mutable holder for one item's listing and order data: several identifiers, a name, prices, stock
 * counts, a sales figure, a state, an image and a sales plan. The accessors only store and return
 * fields, with no checks, conversions or links between fields, so whoever fills the object must
 * keep the fields consistent.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class StoneVo {

    /**
     * orderId, orderStoneId, orderNo, offlineId and id are independent, so setting one never
     * changes another.
     */
    private String orderId;

    private String orderStoneId;

    /**
     * restNum and orderCount are Strings, so callers must parse them before any arithmetic and
     * must handle null or non-numeric text.
     */
    private String restNum;

    private String orderNo;

    private int offlineId;

    private int id;

    private String name;

    private String price;

    /**
     * store, freezeStore and state are ints that read 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    private int store;

    private int freezeStore;

    private String selfPrice;

    private String createTime;

    /**
     * sales is a double while price and selfPrice are text, so combining them needs an explicit
     * parse.
     */
    private double sales;

    private int state;

    private String orderCount;

    private String imgUrl;

    /**
     * Typed as Object, so a reader must cast it or check its type; it is stored apart from
     * salesPlan.
     */
    private Object salesPlanT;

    /**
     * Through List<?>, elements can be read only as Object, and nothing but null can be added.
     */
    private List<?> salesPlan;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStoneId() {
        return orderStoneId;
    }

    public void setOrderStoneId(String orderStoneId) {
        this.orderStoneId = orderStoneId;
    }

    public String getRestNum() {
        return restNum;
    }

    public void setRestNum(String restNum) {
        this.restNum = restNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
