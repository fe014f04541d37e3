/*
 * Mutable holder pairing a bank's name with an image source string.
 */
package com.pelterio.pay.bean

class SelectBankCardVo {
    var bankName:String = ""
    var imgSrc:String = ""
}
