// Stand-in for JiGuang JShare's Platform (handed to the listeners; share-type constant).
package cn.jiguang.share.android.api;

public class Platform {
    public static final int SHARE_WEBPAGE = 3;

    Platform() {
    }
}
