/*
 * Wraps a single int state code, which reads 0 until set.
 */
package com.pelterio.pay.trading.bean;

public class RzStateBean {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
