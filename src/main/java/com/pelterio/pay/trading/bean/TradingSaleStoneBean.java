/*
 * Plain holder for one listing's values, with a getter and setter per field and no logic; values
 * go in and come out unchanged, and unset fields stay at Java defaults (0, 0.0f or null).
 */
package com.pelterio.pay.trading.bean;

public class TradingSaleStoneBean {

    private int id;
    private String materialsType;
    private String goodsType;
    /**
     * surplus is the only float field. As a binary float it cannot hold every decimal exactly:
     * 0.1f is stored as about 0.100000001, so round before comparing or displaying it.
     */
    private float surplus;
    /**
     * goodsWeight and goodsPrice are Strings, unlike surplus, so any arithmetic needs parsing by
     * the caller.
     */
    private String goodsWeight;
    private String goodsPrice;
    /**
     * url is typed Object, so any value can be stored in it; callers must check its runtime type
     * before casting.
     */
    private Object url;
    private String goodsStatus;
    /**
     * createTime is a String here but a long in TradingFindWorkBean.ListBean, and neither class
     * converts between the two.
     */
    private String createTime;
    private String pictureOne;
    private String orderNumber;
    private String placeOrigin;
    private int authStatus;

    public float getSurplus() {
        return surplus;
    }

    public void setSurplus(float surplus) {
        this.surplus = surplus;
    }

    public String getMaterialsType() {
        return materialsType;
    }

    public void setMaterialsType(String materialsType) {
        this.materialsType = materialsType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }


    public String getPlaceOrigin() {
        return placeOrigin;
    }

    public void setPlaceOrigin(String placeOrigin) {
        this.placeOrigin = placeOrigin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public void setPictureOne(String pictureOne) {
        this.pictureOne = pictureOne;
    }


    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }
}
