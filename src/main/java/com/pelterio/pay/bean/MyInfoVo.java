package com.pelterio.pay.bean;

import java.util.List;

public class MyInfoVo {

    private String total;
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
    }
}
