/*
 * Wraps the records of released purchase requests. Each has an id, goods and material types, a
 * picture path, browse and contact counts, a creation time and two int status codes. The counts
 * and the time are strings, so sorting or totalling them needs conversion. For example, as text
 * "9" sorts after "10".
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class MyReleaseBuyStoneBean {

    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean {

        /**
         * Primitive int, reading 0 when never set.
         */
        private int id;
        private String goodsType;
        private String materialsType;
        /**
         * One picture path per record, whereas MyReleaseSaleStoneBean keeps a picture plus a urls
         * string.
         */
        private String picturePath;
        private String browseNum;
        /**
         * The contact count is text, like browseNum, and neither is parsed here.
         */
        private String contactPersonNum;
        private String createTime;
        /**
         * status and authStatus are separate codes with no meaning given in this class. Both read
         * 0 until set, which looks the same as a delivered 0.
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

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public String getContactPersonNum() {
            return contactPersonNum;
        }

        public void setContactPersonNum(String contactPersonNum) {
            this.contactPersonNum = contactPersonNum;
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
