package com.pelterio.pay.eventmsg;

/**
 * 更新工厂评论信息
 */
public class UpdateFacCommentMsg {
}
