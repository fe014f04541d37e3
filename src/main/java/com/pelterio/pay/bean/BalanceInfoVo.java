/*
 * Holds one balance record as six strings, type, pay type, money, factory, plate number and create
 * time, each exposed through accessors named in snake_case.
 */
package com.pelterio.pay.bean;

public class BalanceInfoVo {

    private String type;
    private String pay_type;
    /**
     * Money is kept as text, so its formatting and sign are whatever the setter was given.
     */
    private String money;
    private String factory;
    private String plate_number;
    /**
     * Create time is an unparsed string, not a date type, so any time comparison needs parsing
     * first.
     */
    private String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
