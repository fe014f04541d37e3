package com.pelterio.pay.eventmsg;

/**
 * 首页展示我的工具栏
 */
public class ShowMyGuidMsg {
}
