package com.pelterio.pay.eventmsg;

/**
 * 首页展示交易
 */
public class ShowTradGuide {
}
