package com.pelterio.pay.bean;

import java.io.Serializable;
import java.util.Objects;

public class HisCarChooseBean implements Serializable{
    /**
     * The field starts with a capital letter, but the accessors make the bean property "plateNum".
     */
    private String PlateNum ;
    private boolean isCheck ;

    public HisCarChooseBean() {
    }

    /**
     * A plate picked from the plate dialog: its 1-based place in that list stands as its id.
     */
    public HisCarChooseBean(int historyPlateNumberId, String plateNum) {
        this.historyPlateNumberId = String.valueOf(historyPlateNumberId);
        PlateNum = plateNum;
    }

    public String getHistoryPlateNumberId() {
        return historyPlateNumberId;
    }

    public void setHistoryPlateNumberId(String historyPlateNumberId) {
        this.historyPlateNumberId = historyPlateNumberId;
    }

    private String historyPlateNumberId;
    public String getPlateNum() {
        return PlateNum;
    }

    public void setPlateNum(String plateNum) {
        PlateNum = plateNum;
    }

    /**
     * isCheck/setCheck expose this field as the property "check".
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The same plate number is the same car, so a list's contains finds a plate already chosen.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HisCarChooseBean && Objects.equals(PlateNum, ((HisCarChooseBean) o).PlateNum);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(PlateNum);
    }
}
