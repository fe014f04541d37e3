/*
 * Declares an empty bean that has no fields or methods.
 */
package com.pelterio.pay.xiayou.bean;

public class ReFreBuyerBean{
}
