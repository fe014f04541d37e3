/*
 * Page of message rows: a total as text and a list of DataBean rows, each with ids, a factory
 * name, context text, an update time and an isRead string. Values are stored and returned as
 * given.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class MyInfoVo {

    /**
     * total is a string, and nothing here keeps it equal to records.size().
     */
    private String total;
    /**
     * getRecords returns this same list object, so calling setIsRead on the returned rows changes
     * the rows held here.
     */
    private List<DataBean> records;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataBean> records) {
        this.records = records;
    }

    public static class DataBean {

        private String id;
        private String userRelationId;
        private String factoryName;
        private String context;
        private String updateTime;
        /**
         * isRead is text rather than a boolean, so a read/unread test compares strings and must
         * allow for null when unset.
         */
        private String isRead;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserRelationId() {
            return userRelationId;
        }

        public void setUserRelationId(String userRelationId) {
            this.userRelationId = userRelationId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
