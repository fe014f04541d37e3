/*
 * Collects invoice title details for the record named by the intent's memberInvoiceId and submits
 * an application through the presenter. The two checkboxes act as a radio pair: each click clears
 * both through setCheck, checks and recolors the chosen one, shows or hides the unit fields and
 * sets invoiceTag. On success the screen notifies the list screen and closes.
 */
package com.pelterio.pay.activity.invoicemanage

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.InvoiceListBean
import com.pelterio.pay.presenter.OpenInvoicePresenter
import com.pelterio.pay.view.OpenInvoiceView
import kotlinx.android.synthetic.main.activity_open_invoice.*

/**
 * 申请开票页面
 **/

class OpenInvoiceActivity : BaseActivity<OpenInvoiceView, OpenInvoicePresenter>(), OpenInvoiceView {

    // Title type sent to openInvoice: 1 for personal (cbOwner), 2 for unit (cbDanWei). It starts
    // as personal.
    var invoiceTag = 1

    override fun openSuccess() {
        RxToast.info("开票成功")
        // An empty bean is enough, because InvoiceManageActivity reloads on any InvoiceListBean
        // event without reading its fields.
        RxBus.getDefault().post(InvoiceListBean())
        finish()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initPresenter(): OpenInvoicePresenter {
        return OpenInvoicePresenter()
    }

    override fun initEventAndData() {
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun getLayout(): Int = R.layout.activity_open_invoice

    override fun getTitleStr(): String = "申请开票"

    override fun init(savedInstanceState: Bundle?) {
        val memberInvoiceId =  intent.getStringExtra("memberInvoiceId")
        // setCheck runs first so the other box loses its check and color before the chosen box is
        // marked.
        cbOwner.setOnClickListener {
            setCheck()
            cbOwner.isChecked = true
            cbDanWei.isChecked = false
            cbOwner.setTextColor(Color.parseColor("#397FF4"))
            llDanWei.visibility = View.GONE
            invoiceTag = 1
        }
        cbDanWei.setOnClickListener {
            setCheck()
            cbDanWei.isChecked = true
            cbOwner.isChecked = false
            cbDanWei.setTextColor(Color.parseColor("#397FF4"))
            llDanWei.visibility = View.VISIBLE
            invoiceTag = 2
        }
        // The tax number is required only for unit titles, while the title name and email are
        // required for both. The first empty field shows a toast and ends the click without
        // submitting.
        btnOpenInvoice.setOnClickListener {
            if (invoiceTag == 2) {
                if (TextUtils.isEmpty(etDanWeiShuiHao.text)) {
                    RxToast.info("请输入单位税号")
                    return@setOnClickListener
                }

            }
            if (TextUtils.isEmpty(etTaiTouName.text)) {
                RxToast.info("请输入抬头名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etEmail.text)) {
                RxToast.info("请输入邮箱地址")
                return@setOnClickListener
            }

            // Bank, phone and address fields go through unchecked and may be empty. The tax number
            // field is also sent for personal titles, with whatever text it still holds. The
            // invoice kind is always the ordinary-invoice string.
            mPresenter.openInvoice(
                etBankName.text.toString(),
                invoiceTag.toString(),
                memberInvoiceId,
                etZhuCePhone.text.toString(),
                etKaiHuBank.text.toString(),
                "普通发票",
                etZhuCeAddress.text.toString(),
                etDanWeiShuiHao.text.toString(),
                etEmail.text.toString(),
                etTaiTouName.text.toString()
            )
        }
    }

    //清除两个选项的选中状态
    fun setCheck() {
        // Also resets both text colors to the unselected color, so each caller only needs to
        // recolor the box it selects.
        cbOwner.isChecked = false
        cbOwner.setTextColor(Color.parseColor("#969CAC"))
        cbDanWei.isChecked = false
        cbDanWei.setTextColor(Color.parseColor("#969CAC"))
    }

}
