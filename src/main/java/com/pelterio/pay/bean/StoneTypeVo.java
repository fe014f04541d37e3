package com.pelterio.pay.bean;

public class StoneTypeVo {
}
