// Stand-in for JiGuang JShare's BaseResponseInfo (authorize / user-info result base).
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
    protected String originData;

    public String getOriginData() {
        return originData;
    }
}
