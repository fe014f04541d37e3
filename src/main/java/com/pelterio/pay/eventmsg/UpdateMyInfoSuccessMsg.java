package com.pelterio.pay.eventmsg;

/**
 * Nickname or avatar changed; an empty value means unchanged.
 */
public class UpdateMyInfoSuccessMsg {

    private String nickname;
    private String headurl;

    public UpdateMyInfoSuccessMsg(String nickname, String headurl) {
        this.nickname = nickname;
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
