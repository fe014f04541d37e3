/*
 * Holds a home menu entry's permission attributes, empty by default.
 */
package com.pelterio.pay.bean

class HomeMenuVo(

        //功能权限
        var attrs: String = ""
)
