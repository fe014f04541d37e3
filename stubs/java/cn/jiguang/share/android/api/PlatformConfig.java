// Stand-in for JiGuang JShare's PlatformConfig (platform keys; nothing is sent anywhere).
package cn.jiguang.share.android.api;

public class PlatformConfig {
    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
