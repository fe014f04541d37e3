/*
 * Shows one recharge order. It reads the order id passed by the list screen, asks the presenter
 * for that order, and fills the labels when findDeatilsSuccess delivers it. The list callback and
 * paging hooks are left empty.
 */
package com.pelterio.pay.phonecredit

import android.graphics.Color
import android.os.Bundle

import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.PhoneOrderBean
import com.pelterio.pay.presenter.PhoneCreditListPresenter
import com.pelterio.pay.view.PhoneCreditListView

import kotlinx.android.synthetic.main.activity_phone_details.*

class PhoneDetailsActivity : BaseActivity<PhoneCreditListView, PhoneCreditListPresenter>(), PhoneCreditListView {

    override fun initPresenter(): PhoneCreditListPresenter {
       return PhoneCreditListPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_phone_details

    }

    override fun getTitleStr(): String {
        return "订单详情"

    }

    override fun init(savedInstanceState: Bundle?) {
        // This key must match the one PhoneCreditListActivity puts in its bundle.
        val rechargeOrderId= intent.getStringExtra("rechargeOrderId")
        mPresenter.businessorderinfo(rechargeOrderId)

    }

    override fun initEventAndData() {
    }

    override fun loadMore() {

    }

    override fun refreData() {
    }

    override fun findDeatilsSuccess(t: PhoneOrderBean.PhoneOrderRecordsBean) {
        tvOrderNum.text=t.orderNumber
        tvPayTime.text=t.createTime
        tvPayName.text=t.goodName
        tvPhoneNum.text=t.mobile
        // The price's string form is shown with the yuan sign appended.
        tvPayPrice.text=t.realPayPrice.toString() +"元"
        // Only a payStatus of "1" counts as paid; any other value shows as unpaid.
        tvPayType.text=if(t.payStatus.equals("1")) "已支付" else "未支付"

        // Codes 2 and 3 share the failure label and grey, and codes 1 and 4 share one colour. An
        // unlisted code leaves the tag's text and colour as the layout set them.
        when(t.rechargeStatus){
            //充值状态 0.充值中 1.充值成功 2、3.充值失败 4.部分到账
            "0"->{
                tvRePayTag.setTextColor(Color.parseColor("#4475FD"))
                tvRePayTag.text = "充值中"


            }
            "1"->{
                tvRePayTag.setTextColor(Color.parseColor("#F98500"))
                tvRePayTag.text = "充值成功"

            }
            "2"->{
                tvRePayTag.setTextColor(Color.parseColor("#969CAC"))
                tvRePayTag.text = "充值失败"

            }
            "4"->{
                tvRePayTag.setTextColor(Color.parseColor("#F98500"))
                tvRePayTag.text = "部分到账"

            }
            "3"->{
                tvRePayTag.setTextColor(Color.parseColor("#969CAC"))
                tvRePayTag.text = "充值失败"

            }
        }




    }

    override fun finSuccess(records: List<PhoneOrderBean.PhoneOrderRecordsBean>) {

    }

}
