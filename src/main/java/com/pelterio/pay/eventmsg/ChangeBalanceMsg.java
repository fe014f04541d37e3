package com.pelterio.pay.eventmsg;

/**
 * 改变余额事件
 */
public class ChangeBalanceMsg {
}
