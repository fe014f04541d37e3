/*
 * Binds each row of the address management list. Three child views forward taps to the adapter's
 * child-click listener. The default flag drives both a label and a check icon, and both read the
 * same "1" test, so they always agree.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.xiayou.bean.AddressManageBean

//地址管理
class AddressManageApter(layoutResId: Int, data: MutableList<AddressManageBean>?) : BaseQuickAdapter<AddressManageBean, BaseViewHolder>(layoutResId, data) {

    /**
     * helper and item are force-unwrapped, so a null from the library throws NullPointerException
     * before any view is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: AddressManageBean?) {
        helper!!.addOnClickListener(R.id.ivUpdate)
        helper.addOnClickListener(R.id.tvDel)
        helper.addOnClickListener(R.id.llDefault)
        // setGone's boolean means visible, so this view shows only while isManage is true.
        helper.setGone(2131297199,item!!.isManage)
        helper.setText(2131298004,item.address)
        helper.setGone(R.id.tvDefault,item.defaultAddress.equals("1"))
        // Only the exact string "1" marks the default address; every other value gets the grey
        // unchecked icon.
        if (item.defaultAddress.equals("1")){
            helper.setBackgroundRes(R.id.ivDefault,R.mipmap.repayment_check_true)
        }else{
            helper.setBackgroundRes(R.id.ivDefault,R.mipmap.gray_notchecked)
        }
        helper.setText(R.id.tvUserName,item.name+"  "+item.phone)
    }


}
