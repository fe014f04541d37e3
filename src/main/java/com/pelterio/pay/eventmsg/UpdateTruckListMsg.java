package com.pelterio.pay.eventmsg;

/**
 * 更新车辆列表
 */
public class UpdateTruckListMsg {
}
