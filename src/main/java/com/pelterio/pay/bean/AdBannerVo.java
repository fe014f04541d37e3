/*
 * Holds two strings for a banner entry, an image address and a link, with plain getters and
 * setters and no checks.
 */
package com.pelterio.pay.bean;

public class AdBannerVo {

    private String fullImgUrl;
    private String link;

    public String getFullImgUrl() {
        return fullImgUrl;
    }

    public void setFullImgUrl(String fullImgUrl) {
        this.fullImgUrl = fullImgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
