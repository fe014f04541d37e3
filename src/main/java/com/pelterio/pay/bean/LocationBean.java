/*
 * Holds an address and the two values lon_x and lon_y, all as strings, set and read without
 * checks.
 */
package com.pelterio.pay.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can go through Java serialization; no serialVersionUID is declared,
 * so one is computed from the class shape and changes if the fields change.
 */
public class LocationBean implements Serializable {

    private String address;
    private String lon_x;
    private String lon_y;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLon_x() {
        return lon_x;
    }

    public void setLon_x(String lon_x) {
        this.lon_x = lon_x;
    }

    public String getLon_y() {
        return lon_y;
    }

    public void setLon_y(String lon_y) {
        this.lon_y = lon_y;
    }
}
