/*
 * Screen for entering a name, a phone number and a factory choice, which it passes to
 * AddZiZhangHuPresenter.addZiZhangHu. The factory fields start empty and are filled only when a
 * SelectFactoryBean arrives on RxBus; the rlSelectorFactory row opens
 * ZiZhangHuSelectFactoryDialogFragment. The add button checks the name, the phone and the factory
 * in that order and stops at the first failure. In addSuccess the screen shows a toast, posts
 * RefreZiZhangHuMsg so that RxBus subscribers can refresh, and then closes itself.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.SelectFactoryBean
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg
import com.pelterio.pay.presenter.AddZiZhangHuPresenter
import com.pelterio.pay.view.AddZiZhangHuView
import com.pelterio.pay.widget.dialogfragment.ZiZhangHuSelectFactoryDialogFragment

class AddZiZhangHuActivity : BaseActivity<AddZiZhangHuView, AddZiZhangHuPresenter>(), AddZiZhangHuView {
    override fun addSuccess() {
        RxToast.success("新增成功")
        RxBus.getDefault().post(RefreZiZhangHuMsg())
        finish()
    }

    override fun getLayout() = R.layout.activity_add_zi_zhang_hu

    override fun getTitleStr() = "新增子账户"

    /**
     * An empty factoryId means no factory has been chosen yet, and the add button refuses to
     * submit while it stays empty.
     */
    var factoryId = ""//厂区ID

    var offlineId = ""

    var customerId = ""

    var factoryName = ""

    /**
     * This is recomputed from the checkbox on every click, so its initial empty value is never
     * sent.
     */
    var isShowAmount = ""//是否显示额度；1：是；2：否


    override fun init(savedInstanceState: Bundle?) {

        findViewById<LinearLayout>(R.id.llSowMoney).visibility = View.VISIBLE

        // The subscription is registered against context, and each event overwrites all four
        // factory fields; t!! throws if a null event is delivered.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<SelectFactoryBean>() {
            override fun onEvent(t: SelectFactoryBean?) {
                factoryId = t!!.factoryId
                offlineId = t!!.offlineId
                customerId = t!!.customerId
                factoryName = t!!.facName
                findViewById<TextView>(R.id.tvFacName).text = t!!.facName
            }
        })

        findViewById<RelativeLayout>(R.id.rlSelectorFactory).setOnClickListener {
            ZiZhangHuSelectFactoryDialogFragment().show(supportFragmentManager, "")
        }
        //新增子账户

        findViewById<Button>(R.id.btnAddZiZhangHu).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text)) {
                RxToast.info("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text)) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }
            // This compares only the character count and does not check for digits, so a
            // 10-character entry such as 1380013800 is rejected, while any 11 characters pass.
            if (findViewById<EditText>(R.id.etPhone).text.length != 11) {
                RxToast.info("请输入正确手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(factoryId)) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }
            isShowAmount = if (findViewById<CheckBox>(R.id.cbisShowAmount).isChecked) "1" else "2"

            // Phone is passed before name, which is the reverse of the order in which they are
            // checked.
            mPresenter.addZiZhangHu(findViewById<EditText>(R.id.etPhone).text.toString(), findViewById<EditText>(R.id.etName).text.toString(), factoryId, customerId, offlineId, factoryName, isShowAmount)
        }
    }

    override fun initEventAndData() {

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }


    override fun initPresenter() = AddZiZhangHuPresenter()
}
