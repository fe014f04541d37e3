/*
 * Holds four text fields describing one request entry: user name, creation time, phone and
 * benefit. Each is stored verbatim, with no parsing or validation.
 */
package com.pelterio.pay.bean;

public class MyRequestVo {

    private String put_user_name;
    /**
     * The time is kept as a String, so ordering or date math needs parsing by the caller.
     */
    private String creat_time;
    private String put_phone;
    private String put_benefit;

    public String getPut_user_name() {
        return put_user_name;
    }

    public void setPut_user_name(String put_user_name) {
        this.put_user_name = put_user_name;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getPut_phone() {
        return put_phone;
    }

    public void setPut_phone(String put_phone) {
        this.put_phone = put_phone;
    }

    public String getPut_benefit() {
        return put_benefit;
    }

    public void setPut_benefit(String put_benefit) {
        this.put_benefit = put_benefit;
    }
}
