/*
 * Wraps a page of notice rows, each a ListBean with two int codes and a title and content text;
 * the records list is null until set.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class TradingNoticeListBean {

    private List<ListBean> records;

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    public static class ListBean {

        /**
         * Both codes are ints that default to 0; this class does not say what their values mean.
         */
        private int type;
        private int msgType;
        private String title;
        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
