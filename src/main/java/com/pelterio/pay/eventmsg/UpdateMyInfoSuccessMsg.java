package com.pelterio.pay.eventmsg;

/**
 * Nickname or avatar changed; an empty value means unchanged.
 */
public class UpdateMyInfoSuccessMsg {

    private final String nickname;
    private final String headurl;

    public UpdateMyInfoSuccessMsg(String nickname, String headurl) {
        this.nickname = nickname;
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadurl() {
        return headurl;
    }
}
