package com.pelterio.pay.trading.bean;

/**
 * Upload reply: comma-separated ids and paths of the stored pictures.
 */
public class ImgPushMulBean {

    private String id;
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
