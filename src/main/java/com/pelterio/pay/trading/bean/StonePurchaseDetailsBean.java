/*
 * Holds the full details of one stone purchase request. It covers the goods and material types
 * with a dictionary id, a picture path, price, tonnage, description, a contact, a province and
 * city with a transport address and coordinates, a browse count, a creation time and an int
 * authStatus code. Most values are strings, so numeric use needs parsing first.
 */
package com.pelterio.pay.trading.bean;

public class StonePurchaseDetailsBean {

    /**
     * The id is a string here, unlike the int ids in the list beans. A list entry's id of 7 must
     * become "7", for example with String.valueOf, before an equals check succeeds.
     */
    private String id;
    private String goodsType;
    /**
     * Has the same type and name as the id in GetSysDaDictBean, so the two compare as ints with no
     * parsing.
     */
    private int dataDictId;
    private String materialsType;
    private String picturePath;
    /**
     * price and tonnes are text, so parse both before multiplying. For example, "50" and "20" give
     * 1000.0 through Double.parseDouble, while a null or blank value throws.
     */
    private String price;
    private String tonnes;
    private String description;
    private String person;
    private String mobile;
    private String province;
    private String city;
    /**
     * The location has a province, a city and one transport line, with no area field, unlike
     * BusinessDetailsBean.
     */
    private String transportAddress;
    /**
     * Coordinates are strings and must be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String browseNum;
    private String createTime;
    /**
     * Primitive int, so an unset code reads 0, which looks the same as a delivered 0.
     */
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

    public int getDataDictId() {
        return dataDictId;
    }

    public void setDataDictId(int dataDictId) {
        this.dataDictId = dataDictId;
    }

    public String getMaterialsType() {
        return materialsType;
    }

    public void setMaterialsType(String materialsType) {
        this.materialsType = materialsType;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTonnes() {
        return tonnes;
    }

    public void setTonnes(String tonnes) {
        this.tonnes = tonnes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTransportAddress() {
        return transportAddress;
    }

    public void setTransportAddress(String transportAddress) {
        this.transportAddress = transportAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
