package com.pelterio.pay.eventmsg;

/**
 * 刷新首页流水信息
 */
public class HomeRecordMsg {
}
