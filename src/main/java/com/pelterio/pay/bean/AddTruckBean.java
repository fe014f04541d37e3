/*
 * Carries three strings, plate numbers, driver name and mobile, which can be set through the
 * three-argument constructor or one by one through setters.
 */
package com.pelterio.pay.bean;

public class AddTruckBean {

    private String plateNumbers;
    private String driverName;
    private String mobile;

    /**
     * The empty constructor leaves all three fields null until setters fill them.
     */
    public AddTruckBean() {
    }

    public AddTruckBean(String plateNumbers, String driverName, String mobile) {
        this.plateNumbers = plateNumbers;
        this.driverName = driverName;
        this.mobile = mobile;
    }

    public String getPlateNumbers() {
        return plateNumbers;
    }

    public void setPlateNumbers(String plateNumbers) {
        this.plateNumbers = plateNumbers;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
