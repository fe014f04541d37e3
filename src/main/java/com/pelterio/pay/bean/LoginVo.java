/*
 * Plain holder for a login result: a token, two int codes and several text flags, all set and read
 * without checks.
 */
package com.pelterio.pay.bean;

/**
 * identity 2 is a buyer; is_first 1 opens the invitation screen.
 */
public class LoginVo {

    private String token;
    /**
     * identity and is_first are primitives, so when never set they read 0, which matches neither
     * value in the class comment.
     */
    private int identity;
    private String isCustomer;
    private int is_first;
    private String username;
    /**
     * isCustomer and isBand are strings, not booleans, so callers compare text rather than test a
     * flag.
     */
    private String isBand;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getIsCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(String isCustomer) {
        this.isCustomer = isCustomer;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsBand() {
        return isBand;
    }

    public void setIsBand(String isBand) {
        this.isBand = isBand;
    }
}
