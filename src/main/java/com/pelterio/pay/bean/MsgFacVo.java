/*
 * Pairs an int factory_id with the fac_name string; the id reads 0 when never set.
 */
package com.pelterio.pay.bean;

public class MsgFacVo {

    private int factory_id;
    private String fac_name;

    public int getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(int factory_id) {
        this.factory_id = factory_id;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }
}
