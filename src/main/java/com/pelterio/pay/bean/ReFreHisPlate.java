/*
 * Carries one history plate number id, set by the constructor and changeable through its setter;
 * there is no no-argument constructor.
 */
package com.pelterio.pay.bean;

public class ReFreHisPlate {
    private String historyPlateNumberId;

    public String getHistoryPlateNumberId() {
        return historyPlateNumberId;
    }

    public void setHistoryPlateNumberId(String historyPlateNumberId) {
        this.historyPlateNumberId = historyPlateNumberId;
    }

    public ReFreHisPlate(String historyPlateNumberId) {
        this.historyPlateNumberId = historyPlateNumberId;
    }
}
