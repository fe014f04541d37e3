/*
 * Option of a single-choice list, holding a display name, an id and a click flag. All three are
 * set in the constructor and can be changed later.
 */
package com.pelterio.pay.neizhuan.bean;

/**
 * Option of a single-choice list (freight type, tray mode); click marks the chosen one.
 */
public class NeiZhuanChooseBean {

    private String name;
    private boolean click;
    private String id;

    /**
     * The arguments go name, click, id, so the flag comes second even though the id field is
     * declared after it.
     */
    public NeiZhuanChooseBean(String name, boolean click, String id) {
        this.name = name;
        this.click = click;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * Reads the same field as isClick, so either getter gives the same answer.
     */
    public boolean getClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
