/*
 * Holds a stone option with an id, a name and a selected flag that starts false; the class does
 * not limit how many options are selected.
 */
package com.pelterio.pay.bean;

public class SelectStoneVo {

    private int stone_id;
    private String name;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStone_id() {
        return stone_id;
    }

    public void setStone_id(int stone_id) {
        this.stone_id = stone_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
