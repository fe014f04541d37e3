/*
 * Holds four quota amounts as text, set and read through plain accessors with no parsing or
 * arithmetic.
 */
package com.pelterio.pay.bean;

public class TruckNumBean {

    /**
     * totalTruck : 320 ; 总额度
     * notTruck : 300； 冻结额度
     * canTruck : 13； 剩余额度
     * expireTruck：5; 过期额度
     */

    private String totalTruck;
    /**
     * All four amounts are Strings, so the class never checks how they relate to each other; any
     * sum or comparison must parse them first and handle null.
     */
    private String notTruck;
    private String canTruck;
    private String expireTruck;

    public String getTotalTruck() {
        return totalTruck;
    }

    public void setTotalTruck(String totalTruck) {
        this.totalTruck = totalTruck;
    }

    public String getNotTruck() {
        return notTruck;
    }

    public void setNotTruck(String notTruck) {
        this.notTruck = notTruck;
    }

    public String getCanTruck() {
        return canTruck;
    }

    public void setCanTruck(String canTruck) {
        this.canTruck = canTruck;
    }

    public String getExpireTruck() {
        return expireTruck;
    }

    public void setExpireTruck(String expireTruck) {
        this.expireTruck = expireTruck;
    }
}
