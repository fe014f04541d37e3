package com.pelterio.pay.bean;

public class YuanEVo {

    /**
     * Package-private field, so classes in com.pelterio.pay.bean can read or write it without the
     * accessors.
     */
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
