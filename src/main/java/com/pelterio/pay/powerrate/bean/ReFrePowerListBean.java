package com.pelterio.pay.powerrate.bean;

/**
 * 我的费率列表
 */
public class ReFrePowerListBean {
}
