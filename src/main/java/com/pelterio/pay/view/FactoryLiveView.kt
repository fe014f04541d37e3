/*
 * Extends BaseView with one callback receiving a mutable VideoDataVo list.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.VideoDataVo

interface FactoryLiveView : BaseView {
    fun setVideoList(videoDataVos: MutableList<VideoDataVo>)
}
