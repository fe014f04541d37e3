/*
 * Holds a total string beside a list of DataBean rows that pair stone_name with money. The total
 * is a separate field and is not computed from the rows, so the two can disagree if set
 * independently. Both total and money are text, so comparing the sum of the rows with total needs
 * each value parsed.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class StatisticStoneVo {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String stone_name;
        private String money;

        public String getStone_name() {
            return stone_name;
        }

        public void setStone_name(String stone_name) {
            this.stone_name = stone_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
