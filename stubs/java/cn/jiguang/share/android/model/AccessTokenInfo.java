// Stand-in for JiGuang JShare's AccessTokenInfo (authorize result).
package cn.jiguang.share.android.model;

/**
 * No field here is ever set, so each getter gives null or 0, unlike JShare, which fills them from
 * the platform's authorize result.
 */
public class AccessTokenInfo extends BaseResponseInfo {
    private String token;
    private long expiresIn;
    private String refeshToken;
    private String openid;

    public String getToken() { return token; }
    public long getExpiresIn() { return expiresIn; }
    public String getRefeshToken() { return refeshToken; }
    public String getOpenid() { return openid; }
}
