package com.pelterio.pay.bean;

import java.util.List;

public class CommentVo {

    private List<DataBean> records;

    public List<DataBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataBean> records) {
        this.records = records;
    }

    public static class DataBean {

        private String userName;
        private List<ReplyBean> replyList;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<ReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyBean> replyList) {
            this.replyList = replyList;
        }

        public static class ReplyBean {

            private String replyUserName;

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }
        }
    }
}
