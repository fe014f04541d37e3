/*
 * Describes a business entry with a string id, name, distance, sign and notice text, a list of
 * nested name-and-price pairs, and a boolean select flag. Fields are stored as given, and distance
 * and prices are not parsed.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class AttentionBusinessVo {

    private String id;
    private String facName;
    private String distance;
    private String sign;
    private String noticeInfo;
    /**
     * Stored as the reference passed to the setter, so later changes to that list show through the
     * getter; null until set.
     */
    private List<StoneInfoBean> stoneList;
    /**
     * Defaults to false; isSelect and setSelect are its only reader and writer in this class.
     */
    private boolean select;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public List<StoneInfoBean> getStoneList() {
        return stoneList;
    }

    public void setStoneList(List<StoneInfoBean> stoneList) {
        this.stoneList = stoneList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Static nested, so it can be built without an enclosing AttentionBusinessVo; price is a
     * String.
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
