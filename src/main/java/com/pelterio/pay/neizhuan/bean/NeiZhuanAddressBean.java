/*
 * Holds a warehouse address option as an id and a display name. Both are strings that stay null
 * until their setters run.
 */
package com.pelterio.pay.neizhuan.bean;

public class NeiZhuanAddressBean {

    private String id;
    private String warehouseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
