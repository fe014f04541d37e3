/*
 * Binds one row of a buyer's sub-account list. Four child views forward taps to the adapter's
 * child-click listener. The status value switches the check button's label, its background and the
 * type icon in one branch, so all three change together.
 */
package com.pelterio.pay.xiayou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.ZiZhangHuBean

//买家子账户
class BuyerZiZhangHuAdapter(layoutResId: Int, data: MutableList<ZiZhangHuBean.RecordBean>?) : BaseQuickAdapter<ZiZhangHuBean.RecordBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ZiZhangHuBean.RecordBean?) {
        helper!!.addOnClickListener(R.id.btnCheck)
        // The cancel button id comes from the rxfeature library's R class, not the app's own.
        helper.addOnClickListener(com.vondear.rxfeature.R.id.btnCancel)
        helper.addOnClickListener(R.id.llShowMoney)
        helper.addOnClickListener(R.id.btnPermission)
        // Status "1" gets the 启用 label on the blue rounded shape; every other value gets 禁用 on the
        // orange-red background.
        if (item!!.status.equals("1")){
            helper.setText(R.id.btnCheck,"启用")
            helper.setBackgroundRes(R.id.btnCheck, R.drawable.shape_blue_round_16dp)
            helper.setBackgroundRes(R.id.ivZiZhangHuType,R.mipmap.icon_zizhanghu_not)
        }else{
            helper.setText(R.id.btnCheck,"禁用")
            helper.setBackgroundRes(R.id.btnCheck, R.drawable.bg_ff674e_159)
            helper.setBackgroundRes(R.id.ivZiZhangHuType,R.mipmap.icon_zizhanghu)
        }
        helper.setText(R.id.tvZiZhangHuName,item.accountName)
        helper.setText(R.id.tvZiZhangHuPhone,"("+item.phoneNumber+")")
    }

}
