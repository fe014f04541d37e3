/*
 * Describes one factory linked to a customer: customer and factory ids, customer number, rank,
 * credit, name and two loosely typed fields, each with a plain getter and setter.
 */
package com.pelterio.pay.bean;

public class FactoryOfManageVo {

    private int customer_id;
    private int factory_id;
    private String customer_no;
    private int rank_id;
    /**
     * credit is held as text, so any numeric use needs parsing by the caller.
     */
    private String credit;
    /**
     * logo and address are typed Object, so a caller must check the actual type before casting,
     * and they are null when never set.
     */
    private Object logo;
    private String fac_name;
    private Object address;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(int factory_id) {
        this.factory_id = factory_id;
    }

    public String getCustomer_no() {
        return customer_no;
    }

    public void setCustomer_no(String customer_no) {
        this.customer_no = customer_no;
    }

    public int getRank_id() {
        return rank_id;
    }

    public void setRank_id(int rank_id) {
        this.rank_id = rank_id;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }
}
