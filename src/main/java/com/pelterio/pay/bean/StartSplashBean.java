/*
 * Pairs an int type with a string path; type reads 0 and path reads null until set.
 */
package com.pelterio.pay.bean;

public class StartSplashBean {

    private int type;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
