/*
 * Wraps one list of DataBean entries, each describing a stone by id, name, price, time, factory
 * name and image URL. Only stoneId is numeric; the rest are strings kept as received.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class StoneByPageVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when unset, and a real id of 0 cannot be told apart from a missing
         * one.
         */
        private int stoneId;
        private String name;
        /**
         * Price is text, so sorting the list by it compares characters; for example, "100" sorts
         * before "20". Parse it first to get numeric order.
         */
        private String price;
        private String time;
        private String facName;
        private String imgUrl;

        public int getStoneId() {
            return stoneId;
        }

        public void setStoneId(int stoneId) {
            this.stoneId = stoneId;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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
    }
}
