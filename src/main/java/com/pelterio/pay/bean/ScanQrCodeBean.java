/*
 * Pairs a url with an order_no, both strings that stay null until set. order_no keeps its
 * underscore in the accessor names.
 */
package com.pelterio.pay.bean;

public class ScanQrCodeBean {

    private String url;
    private String order_no;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
