/*
 * Holds title, url and appletsUrl strings. The two URLs are separate fields, so setting one leaves
 * the other untouched and possibly null.
 */
package com.pelterio.pay.bean;

public class ShareVo {

    private String title;
    private String url;
    private String appletsUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppletsUrl() {
        return appletsUrl;
    }

    public void setAppletsUrl(String appletsUrl) {
        this.appletsUrl = appletsUrl;
    }
}
