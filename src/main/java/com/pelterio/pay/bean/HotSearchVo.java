package com.pelterio.pay.bean;

public class HotSearchVo {
}
