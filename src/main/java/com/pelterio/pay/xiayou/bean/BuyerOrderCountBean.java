/*
 * Holds three buyer order counts (placed, in transit, delivered) as plain strings with
 * getter/setter pairs. Nothing here parses or checks them, so callers must convert them and handle
 * null themselves.
 */
package com.pelterio.pay.xiayou.bean;

public class BuyerOrderCountBean {

    private String placeOrderCount;
    private String inTransitCount;
    private String deliveryCount;

    public String getPlaceOrderCount() {
        return placeOrderCount;
    }

    public void setPlaceOrderCount(String placeOrderCount) {
        this.placeOrderCount = placeOrderCount;
    }

    public String getInTransitCount() {
        return inTransitCount;
    }

    public void setInTransitCount(String inTransitCount) {
        this.inTransitCount = inTransitCount;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }
}
