/*
 * Carries one row of per-factory, per-stone totals: count, average price, total money and net
 * weight. Values are set and read only through plain accessors, with no checks and no values
 * derived from each other.
 */
package com.pelterio.pay.bean;

public class JinXiaoPullStonVo {

    private int factoryId;
    private String facName;
    private String stoneName;
    private int totalNum;
    /**
     * Price and money are held as text, so any arithmetic on them needs parsing by the caller,
     * while the count is an int and the weight a float.
     */
    private String avgPrice;
    private String totalMoney;


    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getStoneName() {
        return stoneName;
    }

    public void setStoneName(String stoneName) {
        this.stoneName = stoneName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public float getTotalNetWeight() {
        return totalNetWeight;
    }

    public void setTotalNetWeight(float totalNetWeight) {
        this.totalNetWeight = totalNetWeight;
    }

    /**
     * Declared after its accessors; field order has no effect on behavior, and a new instance
     * starts at 0.0.
     */
    private float totalNetWeight;

    public int getStoneId() {
        return stoneId;
    }

    public void setStoneId(int stoneId) {
        this.stoneId = stoneId;
    }

    private int stoneId;
}
