/*
 * Shows manufacturers by fac_name in a pick dialog. The row at selectPosition is blue_text and the
 * rest are black3. setSelect stores a new index and refreshes every row, so the old highlight
 * reverts. With no call, row 0 stays highlighted.
 */
package com.pelterio.pay.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.BlanceFacVo

/**
 * 下单 选择余额抵扣厂家 弹窗适配器
 */
class OrderByBalanceFacAdapter(layoutResId: Int, data: MutableList<BlanceFacVo>?) : BaseQuickAdapter<BlanceFacVo, BaseViewHolder>(layoutResId, data){

    var selectPosition = 0

    override fun convert(helper: BaseViewHolder?, item: BlanceFacVo?) {

        val view = helper!!.getView<TextView>(R.id.orderNameTv)
        // layoutPosition is the row's place in the RecyclerView layout, so selectPosition must use
        // that same index space.
        if (selectPosition == helper.layoutPosition) {
            view.setTextColor(mContext.resources.getColor(R.color.blue_text))
        } else {
            view.setTextColor(mContext.resources.getColor(R.color.black3))
        }
        view.text = item!!.fac_name
    }

    fun setSelect(position: Int) {
        this.selectPosition = position
        notifyDataSetChanged()
    }
}
