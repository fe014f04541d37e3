/*
 * Wraps one boolean that the only constructor requires, so no instance exists without a value;
 * setVis can change it later.
 */
package com.pelterio.pay.trading.bean;

public class ScrollBean {
    private boolean vis;

    public ScrollBean(boolean vis) {
        this.vis = vis;
    }

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }
    //是否可以滚动
}
