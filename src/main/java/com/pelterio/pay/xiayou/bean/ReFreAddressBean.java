package com.pelterio.pay.xiayou.bean;

//地址
public class ReFreAddressBean{
}
