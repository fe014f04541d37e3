/*
 * Holds the home header's banner image URL, empty by default.
 */
package com.pelterio.pay.bean

class HomeTopBgVo(
        var banner_url: String = ""
)
