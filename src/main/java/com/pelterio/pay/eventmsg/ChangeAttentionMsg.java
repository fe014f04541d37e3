package com.pelterio.pay.eventmsg;

/**
 * 改变关注事件
 */
public class ChangeAttentionMsg {
}
