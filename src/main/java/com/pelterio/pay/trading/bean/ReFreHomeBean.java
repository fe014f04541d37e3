/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.pelterio.pay.trading.bean;

public class ReFreHomeBean {
}
