/*
 * Wraps a list of DataBean rows, each pairing a plate_number with a money string. Amounts are
 * text, so totals need each row parsed.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class StatisticCarVo {

    /**
     * The getter returns this same list object, so callers that change it also change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String plate_number;
        private String money;

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
