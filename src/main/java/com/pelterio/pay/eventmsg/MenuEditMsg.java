package com.pelterio.pay.eventmsg;

/**
 * 菜单编辑事件
 */
public class MenuEditMsg {
}
