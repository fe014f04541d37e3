/*
 * Stores one truck's identifiers, plate, driver, contact, status, authorization window and count,
 * plus two boolean flags. compareTo is the only method beyond the plain accessors.
 */
package com.pelterio.pay.bean;

import java.io.Serializable;

/**
 * Truck of a customer; auth_type 0 none, 1 expired, 2 forever, 3 time and count, 4 time, 5 count.
 * The natural order (used by the truck list) is by plate number.
 */
public class TruckVo implements Comparable<TruckVo>, Serializable {

    private int id;
    private int ct_id;
    private String customer_id;
    private String plate_number;
    private String driver_name;
    private String mobile;
    private int status;
    private String add_type;
    /**
     * auth_type is a bare int, and 0 is also its default when unset.
     */
    private int auth_type;
    private String start_time;
    private String end_time;
    private int times;
    /**
     * check and showCheck start false and change only through their setters.
     */
    private boolean check;
    private boolean showCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCt_id() {
        return ct_id;
    }

    public void setCt_id(int ct_id) {
        this.ct_id = ct_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /**
     * Compares by plate_number with String.compareTo, treating null as the empty string so that
     * null plates sort first. For example, null against "A1" gives -2. The order is case-sensitive
     * by character code, and a null argument o still throws NullPointerException. Two trucks with
     * the same plate return 0 even though equals is not overridden, so a TreeSet keeps only one of
     * them.
     */
    @Override
    public int compareTo(TruckVo o) {
        String a = plate_number == null ? "" : plate_number;
        return a.compareTo(o.plate_number == null ? "" : o.plate_number);
    }
}
