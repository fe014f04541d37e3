/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.pelterio.pay.neizhuan.bean;

public class ReFrePlanMsg {
}
