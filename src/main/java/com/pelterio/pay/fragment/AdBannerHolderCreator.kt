/*
 * Hands the banner a new Banner3DViewHolder on each createViewHolder call.
 */
package com.pelterio.pay.fragment

import com.pelterio.pay.widget.banner.Banner3DViewHolder
import com.pelterio.pay.widget.banner.MZHolderCreator

class AdBannerHolderCreator:MZHolderCreator<Banner3DViewHolder> {
    override fun createViewHolder() = Banner3DViewHolder()

}
