package com.pelterio.pay.eventmsg;

/**
 * 扫码成功
 */
public class ScanCodeMsg {
}
