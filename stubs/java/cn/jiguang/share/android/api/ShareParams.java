// Stand-in for JiGuang JShare's ShareParams (a plain holder of what is to be shared).
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private Bitmap imageData;
    private String filePath;
    private String miniProgramUserName;
    private String miniProgramPath;
    private int miniProgramType;
    private Bitmap miniProgramImageData;
    private boolean miniProgramWithShareTicket;

    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public Bitmap getImageData() { return imageData; }
    public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getMiniProgramUserName() { return miniProgramUserName; }
    public void setMiniProgramUserName(String miniProgramUserName) { this.miniProgramUserName = miniProgramUserName; }
    public String getMiniProgramPath() { return miniProgramPath; }
    public void setMiniProgramPath(String miniProgramPath) { this.miniProgramPath = miniProgramPath; }
    public int getMiniProgramType() { return miniProgramType; }
    public void setMiniProgramType(int miniProgramType) { this.miniProgramType = miniProgramType; }
    public Bitmap getMiniProgramImageData() { return miniProgramImageData; }
    public void setMiniProgramImageData(Bitmap miniProgramImageData) { this.miniProgramImageData = miniProgramImageData; }
    // Kotlin callers use both property names: isMiniProgramWithShareTicket and miniProgramWithShareTicket.
    public boolean isMiniProgramWithShareTicket() { return miniProgramWithShareTicket; }
    public boolean getMiniProgramWithShareTicket() { return miniProgramWithShareTicket; }
    public void setMiniProgramWithShareTicket(boolean withShareTicket) { this.miniProgramWithShareTicket = withShareTicket; }
}
