/*
 * Callbacks for a stone detail screen; unlike most views here, it does not extend BaseView.
 */
package com.pelterio.pay.view

import android.os.Bundle

import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.StoneDetailVo
import com.pelterio.pay.bean.StonePriceSelfVo

interface StoneDetailView {
    fun setStoneDetailVo(t: StoneDetailVo?)
    fun setStonePriceSelfVo(t: StonePriceSelfVo)

    fun setCommentVo(t: CommentVo?)

    /**
     * Delivers a string result together with an Android Bundle.
     */
    fun findCustomerTypeSuccess(t: String, bundle: Bundle)

}
