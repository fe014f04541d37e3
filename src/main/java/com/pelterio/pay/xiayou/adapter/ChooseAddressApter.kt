/*
 * Fills one row of an address picker with the address, name and phone as plain text. Unlike the
 * management list, it registers no child clicks and changes no visibility.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.AddressManageBean

//选中地址
class ChooseAddressApter(layoutResId: Int, data: MutableList<AddressManageBean>?) : BaseQuickAdapter<AddressManageBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: AddressManageBean?) {
        // item is force-unwrapped, so a null row item throws before any text is set.
        helper!!.setText(2131298003,item!!.address)
        helper.setText(R.id.tvUserName,item.name)
        helper.setText(R.id.tvUserPhone,item.phone)
    }


}
