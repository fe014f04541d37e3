/*
 * Holds a customer record with two int ids, user and offline ids as strings, and a name.
 */
package com.pelterio.pay.bean;

/**
 * Customer of the quick order; id <= 0 means personal payment.
 */
public class CustomerVo {

    /**
     * An id that was never set reads 0, which falls under the personal-payment rule above.
     */
    private int id;
    /**
     * Separate from id; this class does not link customer_id to id in any way.
     */
    private int customer_id;
    private String user_id;
    private String offline_id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOffline_id() {
        return offline_id;
    }

    public void setOffline_id(String offline_id) {
        this.offline_id = offline_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
