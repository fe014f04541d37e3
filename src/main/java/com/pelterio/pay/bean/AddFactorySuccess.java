/*
 * Empty class with no fields or methods; an instance carries nothing but its class.
 */
package com.pelterio.pay.bean;

public class AddFactorySuccess {
}
