/*
 * Models a nested message: a top-level data object whose DataBean carries take_no and a list of
 * ListBean entries. ListBean is a sibling nested class, not inside DataBean, so code refers to it
 * as ScanCodeOrderListBean.ListBean. The getters hand back the stored objects, so changes made to
 * a returned list show up in the bean.
 */
package com.pelterio.pay.bean;

import java.util.List;

/**
 * Order progress message of the scan-code socket: {"data":{"take_no","list":[{"content","create_time"}]}}.
 */
public class ScanCodeOrderListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String take_no;
        private List<ListBean> list;

        public String getTake_no() {
            return take_no;
        }

        public void setTake_no(String take_no) {
            this.take_no = take_no;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {

        private String content;
        private String create_time;
        /**
         * in and showLine are outside the documented message shape. After the bean is filled from
         * a message they stay false until code sets them.
         */
        private boolean in;
        private boolean showLine;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public boolean isIn() {
            return in;
        }

        public void setIn(boolean in) {
            this.in = in;
        }

        public boolean isShowLine() {
            return showLine;
        }

        public void setShowLine(boolean showLine) {
            this.showLine = showLine;
        }
    }
}
