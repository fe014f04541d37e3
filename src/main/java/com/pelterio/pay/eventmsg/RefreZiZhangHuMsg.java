package com.pelterio.pay.eventmsg;

/**
 * 刷新子账号列表
 */
public class RefreZiZhangHuMsg {

}
