/*
 * Groups memberName, memberTypeName and userHead strings. Each is independent and stays null until
 * its own setter runs, so callers should not assume all three are present together.
 */
package com.pelterio.pay.bean;

public class VipMsgBean {

    private String memberName;
    private String memberTypeName;
    private String userHead;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }
}
