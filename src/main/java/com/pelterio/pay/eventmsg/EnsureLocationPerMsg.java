package com.pelterio.pay.eventmsg;

/**
 * 允许定位权限以后  重新初始化定位
 */
public class EnsureLocationPerMsg {
}
