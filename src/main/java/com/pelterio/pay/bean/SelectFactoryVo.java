/*
 * Holds a factory option for a picker: numeric id, name, offline id and a selection flag. The flag
 * is plain mutable state, so any rule such as single selection must be kept by the caller.
 */
package com.pelterio.pay.bean;

public class SelectFactoryVo {

    private int factory_id;
    private String fname;
    private String offline_id;
    private boolean select;

    public String getOffline_id() {
        return offline_id;
    }

    public void setOffline_id(String offline_id) {
        this.offline_id = offline_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(int factory_id) {
        this.factory_id = factory_id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }
}
