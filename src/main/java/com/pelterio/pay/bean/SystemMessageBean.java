/*
 * Holds a records list of RecodeBeans, each with type, content and createTime strings. type is
 * text, so callers branch by comparing strings. createTime is not parsed, so any ordering by time
 * needs parsing first.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class SystemMessageBean {

    private List<RecodeBeans> records;

    public List<RecodeBeans> getRecords() {
        return records;
    }

    public void setRecords(List<RecodeBeans> records) {
        this.records = records;
    }

    public static class RecodeBeans {

        private String type;
        private String content;
        private String createTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
    }
}
