/*
 * Wraps a list of DataBean rows, each pairing a fac_name with a money string. The layout matches
 * StatisticCarVo, but rows are keyed by fac_name.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class StatisticFactoryVo {

    /**
     * Null until setData is called, so iterate only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String fac_name;
        private String money;

        public String getFac_name() {
            return fac_name;
        }

        public void setFac_name(String fac_name) {
            this.fac_name = fac_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
