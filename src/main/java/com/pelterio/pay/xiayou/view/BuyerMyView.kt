/*
 * Extends BaseView with four callbacks, each taking a non-null argument: user info, attention
 * info, a BuyerOrderCountBean, and a String passed to getSubSuccess.
 */
package com.pelterio.pay.xiayou.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.AttentionInfoVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.xiayou.bean.BuyerOrderCountBean

interface BuyerMyView: BaseView {
    fun setUserInfo(info: UserVo)
    fun setAttentionInfo(vo: AttentionInfoVo)
    fun getOrderCountSuccess(info: BuyerOrderCountBean)
    fun getSubSuccess(info: String)
}
