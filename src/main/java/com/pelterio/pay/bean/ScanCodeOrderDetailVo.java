package com.pelterio.pay.bean;

/**
 * Held by the scan-code screen; no field is read.
 */
public class ScanCodeOrderDetailVo {
}
