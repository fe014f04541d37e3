/*
 * Lets the user enter an 8-character order code, asks the presenter for that distributed order's
 * details, and shows them in a detail panel. From the panel the order can be dismissed or
 * received. The presenter passes the loaded order back through setDistributeVo, which fills the
 * panel and sets both button handlers again for each new item.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.DistributeOrderVo
import com.pelterio.pay.presenter.ReceiveOrderPresenter
import com.pelterio.pay.view.ReceiveOrderView
import kotlinx.android.synthetic.main.activity_receive_order.*

class ReceiveOrderActivity :
    BaseActivity<ReceiveOrderView, ReceiveOrderPresenter>(), ReceiveOrderView {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_receive_order
    }

    override fun getTitleStr(): String {
        return "接单"
    }

    override fun initEventAndData() {

    }

    override fun initPresenter(): com.pelterio.pay.presenter.ReceiveOrderPresenter {
        return ReceiveOrderPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        sureTv.setOnClickListener {
            val orderNo = orderNumTv.text.toString()
            // Only a code of exactly 8 characters reaches the presenter; a 7-character entry, for
            // example, shows a toast and sends no request.
            if (orderNo.isNullOrEmpty() || orderNo.length != 8) {
                RxToast.info("订单码不正确")
            } else {
                mPresenter.getDistributeOrderDetail(orderNo)
            }
        }
    }

    override fun setDistributeVo(item: DistributeOrderVo) {
        orderDetailLv.visibility = View.VISIBLE
        tv_name_fac.text = item.facName
        tv_stone.text = item.stoneName
        tv_plate_num.text = item.plateNumber
        tv_order_no.text = item.orderNo
        val roundedCorners = RoundedCorners(RxImageTool.dp2px(10f))
        val options = RequestOptions.bitmapTransform(roundedCorners)
        Glide.with(context)
            .load(item.imgUrl)
            .apply(options)
            .into(iv_stone)
        tv_weight.text = "${item.num}吨"
        // Keeps the first 16 characters of bookTime; a shorter value shows a placeholder text so
        // substring cannot throw.
        var time =
            if (item.bookTime.length < 16) "数据问题" else item.bookTime.substring(0, 16)
        tv_time.text = time
        tv_cancel_order.setOnClickListener {
            // Hiding the panel and clearing the input lets the user enter another code.
            orderDetailLv.visibility = View.GONE
            orderNumTv.text.clear()
        }
        tv_order_pay.setOnClickListener {
            // The receive request uses item.no, not the orderNo shown in the panel.
            mPresenter.receiveDistributeOrder(context, item.no)
        }
    }
}
