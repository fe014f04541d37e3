/*
 * Holds two counts, grabAnOrderCount and releaseCount, as Strings with plain accessors. They start
 * null and must be parsed before any arithmetic.
 */
package com.pelterio.pay.trading.bean;

public class StatisNumBean {

    private String grabAnOrderCount;
    private String releaseCount;

    public String getGrabAnOrderCount() {
        return grabAnOrderCount;
    }

    public void setGrabAnOrderCount(String grabAnOrderCount) {
        this.grabAnOrderCount = grabAnOrderCount;
    }

    public String getReleaseCount() {
        return releaseCount;
    }

    public void setReleaseCount(String releaseCount) {
        this.releaseCount = releaseCount;
    }
}
