/*
 * Holds head_img, user_name and put_benefit strings, the same names as OrderRedPackageHisVo rows
 * but without create_time; no conversion between the two types is defined here.
 */
package com.pelterio.pay.bean;

public class PrizePersonsVo {

    private String head_img;
    private String user_name;
    private String put_benefit;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPut_benefit() {
        return put_benefit;
    }

    public void setPut_benefit(String put_benefit) {
        this.put_benefit = put_benefit;
    }
}
