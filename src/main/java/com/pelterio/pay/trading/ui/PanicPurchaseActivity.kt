/*
 * Runs a purchase form screen: it reads type, id and phone from the launching intent, and fills
 * the contact phone field from AppConstant.USER_VO.username. The button calls submit, which
 * validates the form and passes type, id and the field texts to mViewModel.paincPurch. The result
 * comes back through paincPurchaseStatus. Only the value "1" moves on to PaincSuccessActivity.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.WebActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.trading.bean.ReFreHomeBean
import com.pelterio.pay.trading.model.PanicPurchaseViewModel
import com.pelterio.pay.util.MyUtilJava

class PanicPurchaseActivity : DLBaseActivity<PanicPurchaseViewModel>() {
	/**
	 * Set to -1 and 0 when the intent lacks these extras; submit passes both on unchanged.
	 */
	var id = -1
	var type = 0
	var phone = ""

	override fun getLayout(): Int {
		return R.layout.activity_panic_purchase
	}

	override fun initEventAndData() {
		type = intent.getIntExtra("type",0)
		id = intent.getIntExtra("id", -1)
		// Kotlin's toString on a null extra gives the text "null". This value only goes to the
		// success screen, because the request takes the phone field's text.
		phone = intent.getStringExtra("phone").toString()
		val btnQuerySend: Button = findViewById(R.id.btnQuerySend)
		btnQuerySend.setOnClickListener {
			// submit runs only when MyUtilJava.isFastClick() returns true.
			if (MyUtilJava.isFastClick()){
				submit()
			}
		}
		// Every status hides the loading that submit showed. Only "1" posts ReFreHomeBean and
		// replaces this screen.
		mViewModel.paincPurchaseStatus.observe(this@PanicPurchaseActivity, Observer<String> {
			hideLoading()
			if (it == "1"){
				RxBus.getDefault().post(ReFreHomeBean())
				val bundle = Bundle()
				bundle.putString("phone",phone)
				RxActivityTool.skipActivityAndFinish(context,PaincSuccessActivity::class.java,bundle)
			}
		})
		val tvUserPanicMission: TextView = findViewById(R.id.tvUserPanicMission)
		tvUserPanicMission.setOnClickListener {
			val bundle = Bundle()
			bundle.putString("url","http://h5.app.example/#/license/trading")
			RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
		}
		val etUserPhone: EditText = findViewById(R.id.etUserPhone)
		etUserPhone.setText(AppConstant.USER_VO.username)
	}

	/**
	 * Stops at the first failing check with a toast. Quantity "1" is rejected and "2" passes; the
	 * phone must also pass MyUtil.isPhone.
	 */
	private fun submit() {
		val etStoneNum: EditText = findViewById(R.id.etStoneNum)
		if (etStoneNum.text.toString().isEmpty()) {
			RxToast.info("请输入抢购吨数")
			return
		}
		if (etStoneNum.text.toString().toInt() < 2) {
			RxToast.info("抢购吨数不能小于${2}")
			return
		}
		val etUserName: EditText = findViewById(R.id.etUserName)
		if (etUserName.text.toString().isEmpty()) {
			RxToast.info("请输入联系人姓名")
			return
		}
		val etUserPhone: EditText = findViewById(R.id.etUserPhone)
		if (etUserPhone.text.toString().isEmpty()) {
			RxToast.info("请输入联系人电话")
			return
		}
		if (!MyUtil.isPhone(etUserPhone.text.toString())) {
			RxToast.info("请输入正确的联系人电话")
			return
		}
		val cbIsAgree: CheckBox = findViewById(R.id.cbIsAgree)
		if (!cbIsAgree.isChecked) {
			RxToast.info("请先确认阅读用户协议")
			return
		}
		showLoading()
		mViewModel.paincPurch(type,id, etStoneNum.text.toString(), etUserName.text.toString(), etUserPhone.text.toString())
	}

	override fun getTitleStr(): String {
		return "抢购"
	}

	/**
	 * Both overrides are left empty.
	 */
	override fun loadMore() {
	}

	override fun refreData() {
	}
}
