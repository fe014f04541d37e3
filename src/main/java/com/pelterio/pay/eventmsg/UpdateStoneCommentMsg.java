package com.pelterio.pay.eventmsg;

/**
 * 新增砂石评论
 */
public class UpdateStoneCommentMsg {
}
