/*
 * Holds one row of factory and stone totals: ids, names, total weight, total money and total
 * count. All are stored as given, with no computation between them.
 */
package com.pelterio.pay.bean;

public class PullStoneVo {

    private int factory_id;
    private String fac_name;
    private int stone_id;
    private String stone_name;
    /**
     * Weight is a float and money a String, so adding rows together needs float math for one and
     * parsing for the other.
     */
    private float total_weight;
    private String total_money;
    /**
     * A new instance starts with a 0 count, 0.0 weight, 0 ids and null text.
     */
    private int total_count;

    public int getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(int factory_id) {
        this.factory_id = factory_id;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public int getStone_id() {
        return stone_id;
    }

    public void setStone_id(int stone_id) {
        this.stone_id = stone_id;
    }

    public String getStone_name() {
        return stone_name;
    }

    public void setStone_name(String stone_name) {
        this.stone_name = stone_name;
    }

    public float getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(float total_weight) {
        this.total_weight = total_weight;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
