/*
 * Describes one update with num, content and url strings and an isMustUpdate int. isMustUpdate is
 * an int rather than a boolean and reads 0 when unset, so a missing value cannot be told apart
 * from an explicit 0.
 */
package com.pelterio.pay.bean;

public class UpdateVo {

    private String num;
    private String content;
    private String url;
    private int isMustUpdate;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsMustUpdate() {
        return isMustUpdate;
    }

    public void setIsMustUpdate(int isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }
}
