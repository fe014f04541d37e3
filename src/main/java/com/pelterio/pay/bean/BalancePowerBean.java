/*
 * Holds a single result string, which stays null until setResult is called.
 */
package com.pelterio.pay.bean;

public class BalancePowerBean {

    /**
     * {'result':'0',}
     */

    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
