/*
 * Form for creating a sub-account. It validates name and phone, then passes them to
 * BuyerAddZiZhangHuPresenter.addZiZhangHu along with the factory fields and a visibility flag. The
 * factory fields are filled only by SelectFactoryBean events on RxBus. On addSuccess it toasts,
 * posts RefreZiZhangHuMsg on RxBus and finishes.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.SelectFactoryBean
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg
import com.pelterio.pay.widget.dialogfragment.ZiZhangHuSelectFactoryDialogFragment
import com.pelterio.pay.xiayou.presenter.BuyerAddZiZhangHuPresenter
import com.pelterio.pay.xiayou.view.BuyerAddZiZhangHuView
import kotlinx.android.synthetic.main.activity_add_zi_zhang_hu.*

class BuyerAddZiZhangHuActivity : BaseActivity<BuyerAddZiZhangHuView, BuyerAddZiZhangHuPresenter>(), BuyerAddZiZhangHuView {

    override fun getLayout(): Int {
        return R.layout.activity_add_zi_zhang_hu
    }

    override fun getTitleStr(): String {
        return "新增子账户"
    }

    override fun initEventAndData() {

    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun initPresenter(): BuyerAddZiZhangHuPresenter {
        return BuyerAddZiZhangHuPresenter()
    }

    // The factory fields start empty and stay empty until a SelectFactoryBean arrives, so
    // addZiZhangHu can receive empty strings.
    var factoryId = ""
    var offlineId = ""
    var customerId = ""
    var factoryName = ""
    // "1" when the checkbox is ticked and "2" otherwise; it is set again on each submit.
    var isShowAmount: String = ""


    override fun init(savedInstanceState: Bundle?) {
        // The factory selector row and its divider are hidden, so the user cannot reach its click
        // listener.
        rlSelectorFactory.visibility = View.GONE
        viewLine.visibility = View.GONE

        // Subscribed with context as the tag; a null event throws at !!.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<SelectFactoryBean>() {
            override fun onEvent(t: SelectFactoryBean?) {
                factoryId = t!!.factoryId
                offlineId = t.offlineId
                customerId = t.customerId
                factoryName = t.facName
                tvFacName.text = t.facName
            }
        })

        rlSelectorFactory.setOnClickListener {
            val dialog = ZiZhangHuSelectFactoryDialogFragment()
            dialog.show(supportFragmentManager, "")
        }

        btnAddZiZhangHu.setOnClickListener {
            // Checks run in order and stop at the first failure: empty name, then empty phone,
            // then a length other than 11. For example, a 10-character phone shows the third
            // toast.
            if (TextUtils.isEmpty(etName.text)) {
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(etPhone.text)) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }

            if (etPhone.text.length != 11) {
                RxToast.info("请输入正确手机号")
                return@setOnClickListener
            }

            isShowAmount = if (cbisShowAmount.isChecked)"1" else "2"

            mPresenter.addZiZhangHu(etPhone.text.toString(),
                etName.text.toString(),
                factoryId,
                customerId,
                offlineId,
                factoryName,
                isShowAmount
            )
        }
    }

    // Runs when the presenter reports success; it posts RefreZiZhangHuMsg on RxBus and then closes
    // the screen.
    override fun addSuccess() {
        RxToast.success("新增成功")
        RxBus.getDefault().post(RefreZiZhangHuMsg())
        finish()
    }
}
