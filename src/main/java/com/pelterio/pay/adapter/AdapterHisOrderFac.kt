/*
 * Binds each FactoryVo row by putting its facName into the itemOrderFacTv text view of the given
 * layout.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FactoryVo

class AdapterHisOrderFac(layoutResId:Int,data: List<FactoryVo>?):BaseQuickAdapter<FactoryVo,BaseViewHolder>(layoutResId,data){

    override fun convert(helper: BaseViewHolder, item: FactoryVo) {
        helper.setText(R.id.itemOrderFacTv,item.facName)
    }

}
