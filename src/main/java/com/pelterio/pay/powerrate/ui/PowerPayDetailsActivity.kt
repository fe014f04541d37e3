/*
 * Shows one payment record and lets a failed one be deleted. init takes powerId from the intent
 * and asks the presenter for the details, which come back through findSuccess and fill the labels.
 * The delete button sends the same id to delPower. upDateSuccess then posts ReFrePowerListBean and
 * closes the screen.
 */
package com.pelterio.pay.powerrate.ui

import android.os.Bundle
import android.view.View
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.powerrate.bean.PowerPayListBean
import com.pelterio.pay.powerrate.bean.ReFrePowerListBean
import com.pelterio.pay.powerrate.presenter.PowerPayDetailsPresenter
import com.pelterio.pay.powerrate.view.PowerPayDetailsView
import kotlinx.android.synthetic.main.activity_power_pay_details.*

class PowerPayDetailsActivity : BaseActivity<PowerPayDetailsView, PowerPayDetailsPresenter>(), PowerPayDetailsView {
    override fun initPresenter(): PowerPayDetailsPresenter = PowerPayDetailsPresenter()

    override fun getLayout(): Int = R.layout.activity_power_pay_details

    override fun loadMore() {
        
    }

    override fun refreData() {

    }

    var powerId:String=""
    override fun init(savedInstanceState: Bundle?) {
        // The template turns a missing extra into the text "null", not an empty string, and that
        // text is what reaches getDetails and delPower.
        powerId="${intent.getStringExtra("powerId")}"
        mPresenter.getDetails(powerId)
    }

    override fun getTitleStr(): String = "缴费详情"

    override fun findSuccess(t: PowerPayListBean.PowerPayDetailsBean?) {
        // Type "0" hides the ID row. Any other value uses the second label and shows the row.
        if(t!!.type=="0"){
            tvPowerType.text="国家电网"
            tvPayPowerType.text="国家电网"
            rlIdCardNum.visibility=View.GONE
        }else{
            tvPowerType.text="南方电网"
            tvPayPowerType.text="南方电网"
            rlIdCardNum.visibility=View.VISIBLE
        }
        tvHuMing.text=t.cardName
        tvHuhAO.text=t.cardNum
        tvIdCarNum.text=t.userExt
        tvTime.text=t.createTime
        // The stored price gets a yuan sign in front, so realPayPrice "50.00" displays as
        // "￥50.00".
        tvPayMoney.text="￥"+t.realPayPrice
        // Only status "2", failure, shows the delete button. A value outside "0" to "2" leaves the
        // status text and button as they were.
        when (t.rechargeStatus) {
            "0"->{
                tvPayStatus.text="充值中，请耐心等待"
                btnDelOrder.visibility=View.GONE
            }
            "1"->{
                tvPayStatus.text="交易成功"
                btnDelOrder.visibility=View.GONE
            }
            "2"->{
                tvPayStatus.text="充值失败，交易关闭"
                btnDelOrder.visibility=View.VISIBLE
            }
        }
    }

    override fun initEventAndData() {
        btnDelOrder.setOnClickListener {
            mPresenter.delPower(powerId)
        }
    }

    override fun upDateSuccess() {
        RxToast.success("删除成功")
        // Lets RxBus subscribers to ReFrePowerListBean reload the payment list before this screen
        // finishes.
        RxBus.getDefault().post(ReFrePowerListBean())
        finish()
    }
}
