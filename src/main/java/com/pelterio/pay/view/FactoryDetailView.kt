/*
 * Extends BaseView with five callbacks: a FactoryDetailVo, mutable FactoryStoneVo and FacTopicVo
 * lists, a CommentVo, and a customer type string paired with an Android Bundle.
 */
package com.pelterio.pay.view

import android.os.Bundle
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.CommentVo
import com.pelterio.pay.bean.FacTopicVo
import com.pelterio.pay.bean.FactoryDetailVo
import com.pelterio.pay.bean.FactoryStoneVo

interface FactoryDetailView : BaseView {
    fun setFacDetailVo(factoryDetailVo: FactoryDetailVo)
    fun setFacStoneList(factoryStoneVos: MutableList<FactoryStoneVo>)
    /**
     * The parameter is named factoryStoneVos, but it holds FacTopicVo items.
     */
    fun setFacTopicVo(factoryStoneVos: MutableList<FacTopicVo>)
    fun setCommentVo(commentVo: CommentVo)
    fun findCustomerTypeSuccess(customerType:String,bundle: Bundle)
}
