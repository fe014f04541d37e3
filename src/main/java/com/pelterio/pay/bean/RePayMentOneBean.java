/*
 * Holds a flowId and a url string. Both start null, and each setter replaces its value whole.
 */
package com.pelterio.pay.bean;

public class RePayMentOneBean {

    private String flowId;
    private String url;

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
