/*
 * Shows selectable names, using one CheckBox with id numberTv for both the name text and the
 * isClick checked state.
 */
package com.pelterio.pay.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.neizhuan.bean.NeiZhuanChooseBean

class NeiZhuanListChoiceAdapter(layoutResId: Int, data: List<NeiZhuanChooseBean>) :
    BaseQuickAdapter<NeiZhuanChooseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: NeiZhuanChooseBean?) {
        val cb = helper!!.getView<CheckBox>(R.id.numberTv)
        helper.setText(R.id.numberTv, item!!.name)
        // Each rebind restores the box from isClick, so a tick not copied into the item is lost
        // when the row is redrawn.
        cb.isChecked = item.isClick
    }
}
