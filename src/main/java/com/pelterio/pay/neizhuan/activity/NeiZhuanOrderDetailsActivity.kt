/*
 * Read-only detail screen for one internal-transfer order: it takes the order record passed under
 * the "bean" intent extra and copies its fields into the layout's text views. It implements the
 * plan view contract, but its find, change and delete callbacks have empty bodies, so it makes no
 * further changes after init.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.widget.TextView
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanOrderBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanBean
import com.pelterio.pay.neizhuan.presenter.NeiZhuanPlanFragmentPresenter
import com.pelterio.pay.neizhuan.view.NeiZhuanPlanFragmentView

class NeiZhuanOrderDetailsActivity :
    BaseActivity<NeiZhuanPlanFragmentView, NeiZhuanPlanFragmentPresenter>(), NeiZhuanPlanFragmentView {
    override fun getLayout(): Int {
        return R.layout.activity_neizhuan_orderetails
    }

    override fun initPresenter(): NeiZhuanPlanFragmentPresenter {
        return NeiZhuanPlanFragmentPresenter()
    }

    override fun getTitleStr(): String {
        return "计划详情"
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // The extra must be a NeiZhuanOrderRecordsBean; the cast throws if it is missing or of
        // another type.
        val bean =
            intent.getSerializableExtra("bean") as NeiZhuanOrderBean.NeiZhuanOrderRecordsBean
        // Each field is shown exactly as the record holds it, with no formatting or unit added; a
        // null field leaves its view empty.
        findViewById<TextView>(R.id.tvOrderNum).text = bean.orderNo
        findViewById<TextView>(R.id.tvPlateNum).text = bean.plateNumber
        findViewById<TextView>(R.id.tvWuLiao).text = bean.stoneName
        findViewById<TextView>(R.id.tvNum).text = bean.cardNo
        findViewById<TextView>(R.id.tvPuZhong).text = bean.tareWeight
        findViewById<TextView>(R.id.tvMao).text = bean.grossWeight
        findViewById<TextView>(R.id.tvJing).text = bean.netWeight
        findViewById<TextView>(R.id.tvYunFeiTypeOrder).text = bean.freightTypeTxt
        findViewById<TextView>(R.id.tvyunfei).text = bean.freight
        findViewById<TextView>(R.id.tvAllyunfei).text = bean.totalFreight
        findViewById<TextView>(R.id.tvStatus).text = bean.statusTxt
        findViewById<TextView>(R.id.tvChengMao).text = bean.grossTime
        findViewById<TextView>(R.id.tvCreatTimeOrder).text = bean.createTime

    }

    override fun findPlanSuccess(t: NeiZhuanPlanBean?) {

    }

    override fun changeSuccess() {

    }

    override fun delSuccess() {

    }


}
