/*
 * Pairs a historyPlateNumberId with a plateNumber, both strings and null until set.
 */
package com.pelterio.pay.bean;

public class HisPlateNumBean {

    /**
     * The id is a String, not an int, so it is compared as text.
     */
    private String historyPlateNumberId;
    private String plateNumber;

    public String getHistoryPlateNumberId() {
        return historyPlateNumberId;
    }

    public void setHistoryPlateNumberId(String historyPlateNumberId) {
        this.historyPlateNumberId = historyPlateNumberId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
