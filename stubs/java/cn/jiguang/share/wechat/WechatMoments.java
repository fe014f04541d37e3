// Stand-in for JiGuang JShare's WeChat Moments platform name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
