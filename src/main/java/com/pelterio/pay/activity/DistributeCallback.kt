package com.pelterio.pay.activity

import com.blankj.rxbus.RxBus
import com.pelterio.pay.bean.StoneVo

import kotlinx.android.synthetic.main.activity_distribute_order.*

/**
 * Takes the stone picked in ChooseStoneActivity (factories without contract stones) into the
 * dispatch form.
 */
class DistributeCallback(private val activity: DistributeOrderActivity) : RxBus.Callback<StoneVo>() {
    override fun onEvent(t: StoneVo?) {
        activity.selectStoneVo = t
        activity.stoneNameTv.text = t!!.name
    }
}
