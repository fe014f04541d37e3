/*
 * Holds a single preNum value as a string, empty by default.
 */
package com.pelterio.pay.bean

class PreStoneNumVo(
        var preNum: String = ""
)
