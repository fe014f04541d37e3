/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pelterio.pay.bean;

public class FactoryInfoVo {
}
