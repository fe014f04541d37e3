/*
 * Holds a factory entry with a string id, name, new-sale version, distance, isEnter value and
 * logo, plus a list of nested name-and-price pairs.
 */
package com.pelterio.pay.bean;

import java.util.List;

/**
 * Factory row of the factory lists; also the selected factory posted on RxBus and kept in SP_HIS_ORDER_FAC.
 */
public class FactoryVo {

    /**
     * id is a String here, while FactoryDetailVo uses an int id, so moving ids between them needs
     * conversion.
     */
    private String id;
    private String facName;
    private String newSaleVersion;
    /**
     * distance is text; this class enforces no unit or number format.
     */
    private String distance;
    /**
     * A String, unlike the int isEnter in FactoryDetailVo, so comparisons must match text.
     */
    private String isEnter;
    private String logo;
    /**
     * Kept as the list reference given to the setter; null until set.
     */
    private List<StoneInfoBean> stoneList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getNewSaleVersion() {
        return newSaleVersion;
    }

    public void setNewSaleVersion(String newSaleVersion) {
        this.newSaleVersion = newSaleVersion;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsEnter() {
        return isEnter;
    }

    public void setIsEnter(String isEnter) {
        this.isEnter = isEnter;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<StoneInfoBean> getStoneList() {
        return stoneList;
    }

    public void setStoneList(List<StoneInfoBean> stoneList) {
        this.stoneList = stoneList;
    }

    /**
     * Same shape as AttentionBusinessVo.StoneInfoBean but a separate type, so one cannot be
     * assigned to the other.
     */
    public static class StoneInfoBean {

        private String name;
        private String price;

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
    }
}
