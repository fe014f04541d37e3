/*
 * Wraps an image URL so an XBanner can show it as a slide.
 */
package com.pelterio.pay.trading.bean

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class BannerInfoBean(private val url: String) :
    SimpleBannerInfo() {
    override fun getXBannerUrl(): String {
        return url
    }
}
