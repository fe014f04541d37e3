/*
 * Binds each CustomerChooseVo row by writing its facCusName into the itemOrderFacTv text view.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CustomerChooseVo

class AdapterCustomerOrderFac(layoutResId:Int,data: List<CustomerChooseVo>?):BaseQuickAdapter<CustomerChooseVo,BaseViewHolder>(layoutResId,data){

    override fun convert(helper: BaseViewHolder, item: CustomerChooseVo) {
        // Only this one view is filled per row; any other views in the row layout are left as
        // bound before.
        helper.setText(R.id.itemOrderFacTv,item.facCusName)
    }

}
