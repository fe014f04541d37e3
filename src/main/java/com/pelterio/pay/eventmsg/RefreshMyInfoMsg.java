package com.pelterio.pay.eventmsg;

/**
 * 刷新我的子账号信息
 */
public class RefreshMyInfoMsg {
}
