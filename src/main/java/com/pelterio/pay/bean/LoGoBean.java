/*
 * Mutable holder for a festival name and its start and end dates. The dates are plain strings, so
 * any range check must parse them in a format this class does not fix.
 */
package com.pelterio.pay.bean;

public class LoGoBean {

    private String festivalName;
    private String startDate;
    private String endDate;

    public String getFestivalName() {
        return festivalName;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
