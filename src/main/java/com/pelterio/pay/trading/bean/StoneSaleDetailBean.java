/*
 * Holds one stone listing as mutable fields, each with a plain getter and setter and no logic in
 * between, so the object carries exactly what was last set. Price, weights, coordinates, view
 * count and creation time are all kept as text, while the remaining quantity and the two status
 * codes are ints. Nothing checks or converts a value on the way in or out.
 */
package com.pelterio.pay.trading.bean;

/**
 * Stone for sale; also filled by the publish screen and sent whole as the request body.
 * pictureOne/Two/Three are the ids of the uploaded pictures, url/url1/url2 their paths.
 */
public class StoneSaleDetailBean {

    /**
     * Kept as text here, while TradingBuyStoneBean.ListBean holds its id as an int, so moving an
     * id between the two needs a conversion.
     */
    private String id;
    private String goodsType;
    private String goodsStatus;
    /**
     * The price is stored exactly as the text given; nothing in this class parses it, so any
     * arithmetic must convert it first and cope with null or non-numeric text.
     */
    private String goodsPrice;
    /**
     * Both weights are text like the price, so comparing or subtracting them needs parsing done by
     * the caller.
     */
    private String goodsWeight;
    private String usedWeight;
    /**
     * An int that starts at 0 when never set, so an unset value reads the same as a real zero.
     */
    private int surplus;
    private String materialsType;
    private String placeOrigin;
    private String placeDetails;
    /**
     * The two coordinates are separate strings and are not validated or converted to numbers here.
     */
    private String positionX;
    private String positionY;
    private String contacts;
    private String telephone;
    private String describe;
    /**
     * Any of the three picture ids may stay null, and nothing in the class keeps an id consistent
     * with its url field, so callers set them together.
     */
    private String pictureOne;
    private String pictureTwo;
    private String pictureThree;
    private String url;
    private String url1;
    private String url2;
    private String views;
    /**
     * The creation time is kept as the text received; no date parsing happens here.
     */
    private String createTime;
    /**
     * Both status codes default to 0 when unset; the class gives no meaning to their values.
     */
    private int status;
    private int authStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getUsedWeight() {
        return usedWeight;
    }

    public void setUsedWeight(String usedWeight) {
        this.usedWeight = usedWeight;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getMaterialsType() {
        return materialsType;
    }

    public void setMaterialsType(String materialsType) {
        this.materialsType = materialsType;
    }

    public String getPlaceOrigin() {
        return placeOrigin;
    }

    public void setPlaceOrigin(String placeOrigin) {
        this.placeOrigin = placeOrigin;
    }

    public String getPlaceDetails() {
        return placeDetails;
    }

    public void setPlaceDetails(String placeDetails) {
        this.placeDetails = placeDetails;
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

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public void setPictureOne(String pictureOne) {
        this.pictureOne = pictureOne;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public void setPictureTwo(String pictureTwo) {
        this.pictureTwo = pictureTwo;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public void setPictureThree(String pictureThree) {
        this.pictureThree = pictureThree;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
