/*
 * Wraps a list of driver entries, each with a person, a mobile number, a tonnage and a creation
 * time.
 */
package com.pelterio.pay.trading.bean;

import java.util.List;

public class FindWorkDriversBean {

    /**
     * Null until setList runs.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested entry type. Person, mobile and tonnage are kept as text.
     */
    public static class ListBean {

        private String person;
        private String mobile;
        private String tonnes;
        /**
         * Stored as a primitive long, unlike the string times in the other beans here, and reads 0
         * until set.
         */
        private long createTime;

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTonnes() {
            return tonnes;
        }

        public void setTonnes(String tonnes) {
            this.tonnes = tonnes;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
