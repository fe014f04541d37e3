/*
 * Holds a factory message with an int type, factory name, time and notice text, plus a data list
 * whose entries each carry an id, a name, an old price and a change price, all as strings.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class FactoryMsgInfoVo {

    /**
     * Primitive int, reading 0 until setType is called.
     */
    private int type;
    private String fac_name;
    private String time;
    private String notice;
    /**
     * Stored as passed and null until set.
     */
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same simple name as CommentVo.DataBean but a different class; refer to it as
     * FactoryMsgInfoVo.DataBean wherever both are in scope.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String old_price;
        /**
         * Both prices are strings; any difference between them is not computed here.
         */
        private String change_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getChange_price() {
            return change_price;
        }

        public void setChange_price(String change_price) {
            this.change_price = change_price;
        }
    }
}
