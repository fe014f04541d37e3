/*
 * Declares no fields or methods, so its instances carry no data at all.
 */
package com.pelterio.pay.bean;

public class TiXianVo {
}
