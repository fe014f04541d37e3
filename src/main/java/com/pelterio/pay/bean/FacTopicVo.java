/*
 * Holds one context string, null until setContext stores a value.
 */
package com.pelterio.pay.bean;

public class FacTopicVo {

    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
