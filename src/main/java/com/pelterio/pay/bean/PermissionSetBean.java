/*
 * One menu entry with id and name strings plus a click flag that defaults to false.
 */
package com.pelterio.pay.bean;

public class PermissionSetBean {

    private String menuId;
    private String menuName;
    /**
     * click is the only non-text value and changes only through setClick.
     */
    private boolean click;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
