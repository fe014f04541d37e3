package com.pelterio.pay.activity.jinxiaonew

import android.os.Bundle
import android.view.View

import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.StoneChooseActivity

/**
 * Stone row of the quick order: needs the factory and the customer first (a new customer clears
 * the stone), then opens StoneChooseActivity, whose StoneVo the activity subscribes to.
 */
class SelectStoneClickListener(private val activity: JinXiaoQuickOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.selectedFacVo == null) {
            RxToast.info("请先选择厂家")
            return
        }
        if (activity.selectorCustomerVo == null) {
            RxToast.info("请先选择客户")
            return
        }
        val bundle = Bundle()
        bundle.putString("orderId", activity.selectStoneVo?.orderId ?: "")
        bundle.putString("facId", activity.selectedFacVo!!.id.toString())
        bundle.putBoolean("havaHetong", false)
        RxActivityTool.skipActivity(activity, StoneChooseActivity::class.java, bundle)
    }
}
