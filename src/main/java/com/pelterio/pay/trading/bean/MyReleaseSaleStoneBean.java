/*
 * Wraps the records of released sale listings. Each entry has an id, goods and material types, a
 * picture and a urls string, a view count, used and remaining weights, a creation time and two int
 * status codes. The weights are strings, so adding used and surplus needs parsing first. For
 * example, "3.5" and "6.5" give 10.0 after Double.parseDouble, but joined as text they give
 * "3.56.5".
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MyReleaseSaleStoneBean {

    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean {

        private int id;
        private String goodsType;
        private String materialsType;
        /**
         * picture and urls are two separate strings. This class does not split urls or keep it in
         * step with picture.
         */
        private String picture;
        private String urls;
        /**
         * The view count is text. It is named views here but browseNum in the purchase bean.
         */
        private String views;
        /**
         * usedWeight and surplus are independent strings, and nothing here checks that they add up
         * to any total.
         */
        private String usedWeight;
        private String surplus;
        private String createTime;
        /**
         * Two int codes that read 0 until set. This class gives them no meaning.
         */
        private int status;
        private int authStatus;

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

        public String getMaterialsType() {
            return materialsType;
        }

        public void setMaterialsType(String materialsType) {
            this.materialsType = materialsType;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getUsedWeight() {
            return usedWeight;
        }

        public void setUsedWeight(String usedWeight) {
            this.usedWeight = usedWeight;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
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
}
