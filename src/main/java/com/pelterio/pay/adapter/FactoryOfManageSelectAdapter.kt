/*
 * Lists customer choices by facCusName. Names with isCanChose set are drawn in text_black and the
 * rest in grey #B0B0B0, so unavailable entries look disabled.
 */
package com.pelterio.pay.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.CustomerChooseVo

class FactoryOfManageSelectAdapter(layoutResId: Int, data: MutableList<CustomerChooseVo>?) :
    BaseQuickAdapter<CustomerChooseVo, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomerChooseVo?) {
        helper!!.setText(R.id.facName, item!!.facCusName)
        if (item.isCanChose) {
            // Context.getColor needs API level 23 or higher.
            helper.setTextColor(R.id.facName, mContext.getColor(R.color.text_black))
        } else {
            helper.setTextColor(R.id.facName, Color.parseColor("#B0B0B0"))
        }
    }

}
