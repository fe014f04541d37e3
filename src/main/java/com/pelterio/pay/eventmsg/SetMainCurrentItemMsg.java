/*
 * Event carrying the index of the main screen menu item to select; the constructor sets it and the
 * accessors read or replace it.
 */
package com.pelterio.pay.eventmsg;

/**
 * 设置主页当前选中的菜单项
 */
public class SetMainCurrentItemMsg {
    public SetMainCurrentItemMsg(int currentItem) {
        this.curretItem = currentItem;
    }

    int curretItem=0;

    public int getCurretItem() {
        return curretItem;
    }

    public void setCurretItem(int curretItem) {
        this.curretItem = curretItem;
    }
}
