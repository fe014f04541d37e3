package com.pelterio.pay.eventmsg;

/**
 * 用以刷新我的银行卡列表
 */
public class RefreBankMsg {
}
