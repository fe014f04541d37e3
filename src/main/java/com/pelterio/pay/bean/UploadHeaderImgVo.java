/*
 * Carries one head_img string, null until setHead_img is called.
 */
package com.pelterio.pay.bean;

public class UploadHeaderImgVo {

    private String head_img;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
