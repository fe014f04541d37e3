package com.pelterio.pay.bean;

/**
 * Declares no fields or methods, so instances differ only by their type.
 */
public class OrderBean {
}
