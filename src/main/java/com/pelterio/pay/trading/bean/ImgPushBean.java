package com.pelterio.pay.trading.bean;

/**
 * Picture of a sale: id of the uploaded file (null or 0 while not uploaded) and its path.
 */
public class ImgPushBean {

    private Integer id;
    private String filePath;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
