/*
 * Mutable holder for one factory entry: every value is kept as text except a list of stone
 * entries. Getters and setters read and write the fields directly, with no checks or defaults.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class HotFactoryVo {

    private String id;
    private String facName;
    private String distance;
    private String isEnter;
    private String logo;
    /**
     * The elements are FactoryVo's nested StoneInfoBean type, so a list taken from a FactoryVo can
     * be stored here unchanged; getStoneList returns this same list object.
     */
    private List<FactoryVo.StoneInfoBean> stoneList;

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

    public List<FactoryVo.StoneInfoBean> getStoneList() {
        return stoneList;
    }

    public void setStoneList(List<FactoryVo.StoneInfoBean> stoneList) {
        this.stoneList = stoneList;
    }
}
