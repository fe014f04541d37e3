/*
 * Wraps a list of DataBean rows under data; each row is four strings: user_name, head_img,
 * put_benefit and create_time. Nothing is parsed or checked, and the getter returns the stored
 * list itself.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class OrderRedPackageHisVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same three fields as PrizePersonsVo plus create_time, but it is a separate type, so
     * rows must be copied field by field to convert between the two.
     */
    public static class DataBean {

        private String user_name;
        private String head_img;
        /**
         * put_benefit is text, so summing rows needs each value parsed first.
         */
        private String put_benefit;
        private String create_time;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getPut_benefit() {
            return put_benefit;
        }

        public void setPut_benefit(String put_benefit) {
            this.put_benefit = put_benefit;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
