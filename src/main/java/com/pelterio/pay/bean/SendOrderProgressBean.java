/*
 * Groups three strings into one object: factoryId, orderNo and type. factoryId is a string here,
 * while ShipOrderVo holds its factoryId as an int, so moving it between them needs conversion.
 */
package com.pelterio.pay.bean;

public class SendOrderProgressBean {

    private String factoryId;
    private String orderNo;
    private String type;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
