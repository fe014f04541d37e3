/*
 * Carries one month's entry of a yearly statistic as two plain strings, with no parsing or
 * checking.
 */
package com.pelterio.pay.bean;

public class StatisticYearVo {

    /**
     * month_money : 120
     * month_time : 09
     */

    private String month_money;
    /**
     * As a String, "09" keeps its leading zero, where an int would hold 9.
     */
    private String month_time;

    public String getMonth_money() {
        return month_money;
    }

    public void setMonth_money(String month_money) {
        this.month_money = month_money;
    }

    public String getMonth_time() {
        return month_time;
    }

    public void setMonth_time(String month_time) {
        this.month_time = month_time;
    }
}
