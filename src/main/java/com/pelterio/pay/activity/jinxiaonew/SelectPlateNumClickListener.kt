package com.pelterio.pay.activity.jinxiaonew

import android.view.View

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.BaseRecycleViewAdapter
import com.pelterio.pay.activity.SelectPlateNumDialog
import com.pelterio.pay.bean.HisCarChooseBean

/**
 * Plate row of the quick order: a plate from SelectPlateNumDialog is added to the chosen cars,
 * with the limits of the history chooser (no plate twice, at most five cars).
 */
class SelectPlateNumClickListener(private val activity: JinXiaoQuickOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectPlateNumDialog(activity, activity.hisPlateNums as MutableList<String>?)
            .setItemClickListener(object : BaseRecycleViewAdapter.ItemClickListener {
                override fun onItemClick(position: Int, text: String) {
                    if (activity.carChooseList.any { it.plateNum == text }) return
                    if (activity.carChooseList.size >= 5) {
                        RxToast.info("最多添加五辆车")
                        return
                    }
                    val car = HisCarChooseBean()
                    car.plateNum = text
                    activity.carChooseList.add(car)
                    activity.notifyAdapter()
                }
            })
    }
}
