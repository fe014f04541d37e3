// Stand-in for JiGuang JShare's UserInfo (user-info result).
package cn.jiguang.share.android.model;

/**
 * No field here is ever set, so each getter gives null or 0, unlike JShare, which fills them from
 * the platform's user-info result.
 */
public class UserInfo extends BaseResponseInfo {
    private String openid;
    private String name;
    private String imageUrl;
    private int gender;

    public String getOpenid() { return openid; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public int getGender() { return gender; }
}
