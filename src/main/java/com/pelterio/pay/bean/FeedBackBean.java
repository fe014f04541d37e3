/*
 * Wraps a records list of nested RecordsBean entries, each holding a type, description, image
 * address and quiz time as strings.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class FeedBackBean {

    /**
     * Null until setRecords is called; getRecords hands back the same reference.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested entry type; all four of its fields are null on a new instance.
     */
    public static class RecordsBean {

        private String type;
        private String description;
        private String imgUrl;
        /**
         * quizTime is an unparsed string.
         */
        private String quizTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getQuizTime() {
            return quizTime;
        }

        public void setQuizTime(String quizTime) {
            this.quizTime = quizTime;
        }
    }
}
