/*
 * Renders each sub-account row: account name, phone with factory name, an enabled or disabled
 * toggle button, a show-amount check image and the optional show-money section.
 */
package com.pelterio.pay.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.bean.ZiZhangHuBean

class ZiZhangHuAdapter(layoutResId: Int, data: MutableList<ZiZhangHuBean.RecordBean>?) :
    BaseQuickAdapter<ZiZhangHuBean.RecordBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ZiZhangHuBean.RecordBean?) {
        // These five ids are reported as child clicks; btnCancel takes its id from the rxfeature
        // library's R class.
        helper!!.addOnClickListener(R.id.btnCheck)
        helper.addOnClickListener(com.vondear.rxfeature.R.id.btnCancel)
        helper.addOnClickListener(R.id.cbShowMoney)
        helper.addOnClickListener(R.id.llShowMoney)
        helper.addOnClickListener(R.id.btnPermission)

        // Status "1" gives the "启用" text with the blue background and the icon_zizhanghu_not icon;
        // any other status, null included, gives "禁用" with the other background and icon.
        if (item!!.status == "1"){
            helper.setText(R.id.btnCheck, "启用")
            helper.setBackgroundRes(R.id.btnCheck, R.drawable.shape_blue_round_16dp)
            helper.setBackgroundRes(R.id.ivZiZhangHuType, R.mipmap.icon_zizhanghu_not)
        }else{
            helper.setText(R.id.btnCheck, "禁用")
            helper.setBackgroundRes(R.id.btnCheck, R.drawable.bg_ff674e_159)
            helper.setBackgroundRes(R.id.ivZiZhangHuType, R.mipmap.icon_zizhanghu)
        }

        helper.setText(R.id.tvZiZhangHuName, item.accountName)
        // A phone and a factory name give "(phone factory)"; a null field shows as "null" in the
        // string.
        helper.setText(R.id.tvZiZhangHuPhone, "(" + item.phoneNumber + " " + item.factoryName + ")")

        val cbShow = helper.getView<ImageView>(R.id.cbShowMoney)
        // Only "1" shows the checked image; any other value shows the unchecked one.
        if (item.isShowAmount == "1"){
            cbShow.setBackgroundResource(R.mipmap.repayment_check_true)
        }else{
            cbShow.setBackgroundResource(R.mipmap.gray_notchecked)
        }

        // Only true hides llShowMoney; false shows it.
        if (item.isShowMoney){
            helper.setGone(R.id.llShowMoney, false)
        }else{
            helper.setGone(R.id.llShowMoney, true)
        }
    }
}
