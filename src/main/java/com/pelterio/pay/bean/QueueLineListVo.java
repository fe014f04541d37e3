/*
 * Wraps a list of DataBean rows, each holding a no string and a plate_number string. The list is
 * stored and returned as the same object, not a copy.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class QueueLineListVo {

    /**
     * Null until setData is called, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String no;
        private String plate_number;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }
    }
}
