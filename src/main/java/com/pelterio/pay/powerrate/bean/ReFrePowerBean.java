package com.pelterio.pay.powerrate.bean;

/**
 * 我的费率
 */
public class ReFrePowerBean {
}
