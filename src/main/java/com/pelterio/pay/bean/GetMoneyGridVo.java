/*
 * Wraps a list of nested ListBean entries, each pairing a money_type string with an int state.
 */
package com.pelterio.pay.bean;

import java.util.List;

public class GetMoneyGridVo {

    /**
     * Stored as the given reference and null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested entry; state reads 0 until setState is called.
     */
    public static class ListBean {

        private String money_type;
        private int state;

        public String getMoney_type() {
            return money_type;
        }

        public void setMoney_type(String money_type) {
            this.money_type = money_type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
