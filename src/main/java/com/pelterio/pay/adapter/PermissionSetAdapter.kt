/*
 * Lists menu permissions with a checkbox set from isClick on every bind. Checkbox taps go to the
 * host's child-click listener, and isClick is what carries the state across recycled rows.
 */
package com.pelterio.pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.PermissionSetBean

class PermissionSetAdapter(layoutResId: Int, data: MutableList<PermissionSetBean>?) : BaseQuickAdapter<PermissionSetBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: PermissionSetBean?) {
        helper!!.addOnClickListener(R.id.checkBoxPer)
        helper.setChecked(R.id.checkBoxPer, item!!.isClick)
        helper.setText(R.id.tvPerName,item.menuName)
    }

}
