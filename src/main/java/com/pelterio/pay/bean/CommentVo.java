/*
 * Models a list of comments, each with its own list of replies, as two levels of static nested
 * classes. The outer records list holds DataBean entries, and each DataBean holds a replyList of
 * ReplyBean entries, so a reply is reached through records and then replyList. Both lists are
 * stored and returned as the same references and are null until set.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class CommentVo {

    /**
     * Null until setRecords is called, so callers that iterate it must handle that case.
     */
    private List<DataBean> records;

    public List<DataBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataBean> records) {
        this.records = records;
    }

    /**
     * One comment: int ids for the comment and its user, plus user name, head image, content and
     * create time as strings.
     */
    public static class DataBean {

        private int id;
        private int userId;
        private String userName;
        private String headImg;
        private String content;
        private String createTime;
        /**
         * Replies attached to this comment; it can be null or empty, and this class adds no
         * entries itself.
         */
        private List<ReplyBean> replyList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<ReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Nested inside DataBean, so its full name is CommentVo.DataBean.ReplyBean; it carries
         * both the replying user's name and a replyUserName.
         */
        public static class ReplyBean {

            private int id;
            private int userId;
            private String userName;
            /**
             * Kept separately from userName, so one reply holds two names.
             */
            private String replyUserName;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
