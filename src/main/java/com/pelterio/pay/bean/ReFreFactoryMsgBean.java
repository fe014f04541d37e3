/*
 * Declares no fields or methods, so instances differ only by their type.
 */
package com.pelterio.pay.bean;

public class ReFreFactoryMsgBean {
}
