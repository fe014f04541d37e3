/*
 * Serializable holder for a car's id and plate number, plus a check flag. A new instance starts
 * unchecked, and the flag changes only through its setter.
 */
package com.pelterio.pay.neizhuan.bean;

import java.io.Serializable;

/**
 * Car chosen for a plan; check marks it in the chooser.
 */
public class NeiZhuanCarBean implements Serializable {

    private String id;
    private String plateNumber;
    /**
     * Primitive boolean, so it reads false until setCheck(true) runs, and it is never null.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
