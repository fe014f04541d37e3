/*
 * Shows each FacNoticeListVo's factory name next to a checkbox that is ticked when noticeState is
 * 1. When the user toggles the box, the adapter passes the row's item and the new state to
 * onFacNoticeChangeListener.
 */
package com.pelterio.pay.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.FacNoticeListVo

class FacNoticeAdapter(layoutResId: Int, data: MutableList<FacNoticeListVo>?) :
    BaseQuickAdapter<FacNoticeListVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: FacNoticeListVo?) {
        helper!!.setText(R.id.facName, item!!.facName)
        val selectCb = helper.getView<CheckBox>(R.id.selectCb)
        // The old listener is removed first so that setting isChecked below does not fire the
        // callback of the item this recycled view showed before.
        selectCb!!.setOnCheckedChangeListener(null)
        selectCb!!.isChecked = item.noticeState == 1
        selectCb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The field is read at tap time, so a listener assigned after binding still gets
                // toggles; while it is null, toggles are dropped.
                if(onFacNoticeChangeListener != null)
                onFacNoticeChangeListener!!.onCheckChangeListener(item,isChecked)
            }
        })
    }

    var onFacNoticeChangeListener:OnFacNoticeChangeListener? =null


    interface OnFacNoticeChangeListener {
        fun onCheckChangeListener(item: FacNoticeListVo?, isChecked: Boolean)
    }
}
