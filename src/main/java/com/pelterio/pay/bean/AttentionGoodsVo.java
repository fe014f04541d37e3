/*
 * Describes a goods entry: an int id, a stone name, price, factory name, image address, time and
 * sell status as strings, plus a boolean select flag.
 */
package com.pelterio.pay.bean;

public class AttentionGoodsVo {

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String stoneName;
    /**
     * Price stays a String; any arithmetic on it needs parsing by the caller.
     */
    private String stonePrice;
    private String facName;
    private String imgUrl;
    private String time;
    /**
     * Sell status is free text here; this class enforces no set of allowed values.
     */
    private String sellStatus;
    /**
     * Starts false on a new instance.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public String getStonePrice() {
        return stonePrice;
    }

    public void setStonePrice(String stonePrice) {
        this.stonePrice = stonePrice;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
