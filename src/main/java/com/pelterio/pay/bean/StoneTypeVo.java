package com.pelterio.pay.bean;

/**
 * Stone type of the search filter; the list is only kept, no field is read.
 */
public class StoneTypeVo {
}
