/*
 * Collects a truck's plate number, driver name and driver phone, then returns them as an
 * AddTruckBean posted on RxBus before closing. facId and customerId come from the intent. With no
 * facId, the bean is posted straight away; otherwise validateTruckBindEmpower first asks the
 * server whether the plate is already bound. The plate field does not raise the system keyboard: a
 * tap opens a PlateNumDialog seeded with the current text, and the result is written back into the
 * field.
 */
package com.pelterio.pay.activity

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager
import android.widget.EditText

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.AddTruckBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.widget.CarIsBindingDialog
import com.pelterio.pay.widget.PlateNumDialog
import kotlinx.android.synthetic.main.activity_add_truck_plate.*

class AddTruckPlateActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    // Stays empty unless the intent carries extras, and an empty value makes the add button skip
    // server validation.
    var facId: String=""
    var customerId: String=""

    override fun getLayout(): Int {
        return R.layout.activity_add_truck_plate
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initPresenter(): BasePresenterImpl<BaseView>? {
        return BasePresenterImpl()
    }

    override fun getTitleStr(): String? {
        return "新增车辆"
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEventAndData() {
        if (intent!!.extras !=null){
            // When extras exist, both facId and customerId must be present as strings, otherwise
            // the !! throws.
            facId = intent.extras!!.getString("facId")!!
            customerId = intent.extras!!.getString("customerId")!!
        }
        btnAdd.setOnClickListener {
            // Plate and phone are required, while the driver name may be empty and is copied as it
            // is.
            if (null == plateNumTv.text || plateNumTv.text.isEmpty()) {
                RxToast.info("请输入车牌号")
                return@setOnClickListener
            }

            if (null == et_driver_phone.text || et_driver_phone.text.isEmpty()) {
                RxToast.info("请输入手机号")
                return@setOnClickListener
            }
            var addBean = AddTruckBean()
            addBean.plateNumbers = plateNumTv.text.toString()
            addBean.driverName = et_driver_name.text.toString()
            addBean.mobile = et_driver_phone.text.toString()
            if (facId.isEmpty()) {
                RxKeyboardTool.hideSoftInput(this@AddTruckPlateActivity)
                // Delivers the bean to RxBus subscribers with no server check, then closes this
                // screen.
                RxBus.getDefault().post(addBean)
                finish()
            } else {
                validateTruckBindEmpower(facId, customerId, addBean)
            }

        }
        //1) 当手机版本小于API 11时，如下操作：
        if (Build.VERSION.SDK_INT <= 10) {
            // On API 10 and below, a null input type stops both the keyboard and direct typing.
            plateNumTv.inputType = InputType.TYPE_NULL
        } else {

            //2）当手机版本大于等于API 11时，如下操作：
            this.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            //首先使用反射取得EditText类中的setShowSoftInputOnFocus方法，最后利用反射去操作对象
            //在使用反射的setShowSoftInputOnFocus方法的时候传入两个形参
            try {
                val cls = EditText::class.java
                // setShowSoftInputOnFocus(false) is reached by reflection so focus does not raise
                // the keyboard; if the lookup or call fails, the exception is only printed and the
                // field keeps its default focus behaviour.
                val setSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
                setSoftInputOnFocus.isAccessible = true
                setSoftInputOnFocus.invoke(plateNumTv, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        plateNumTv.requestFocus()

        //点击输入框弹出车牌号输入框
        plateNumTv.setOnClickListener { v ->
            val plateNumDialog = object : PlateNumDialog(context, plateNumTv.text.toString()) {
                // The dialog opens on the current plate so it can be edited, onDone replaces the
                // field text, and cancelling leaves it unchanged.
                override fun onDone(str: StringBuilder?) {
                    plateNumTv.setText(str.toString())
                }

                override fun onCancle() {
                }
            }
            plateNumDialog.builder().show()
        }
    }

    // Sends factoryId, customerId, an id field and a one-element plateNumbers list as a JSON body
    // to validateTruckBind. Success posts the bean and closes. vipError shows CarIsBindingDialog
    // and posts only if the user confirms through query, so declining leaves the screen open. Any
    // other error is shown as a toast, and err must not be null there.
    fun validateTruckBindEmpower(facId: String, customerId: String, addTruckBean: AddTruckBean) {
        //校验车牌号是否被绑定
        val plates = ArrayList<String>()
        plates.clear()
        val addInfo = HashMap<String, Any>()
        addInfo["factoryId"] = facId
        addInfo["customerId"] = customerId
        addInfo["id"] = ""
        plates.add(addTruckBean.plateNumbers)
        addInfo["plateNumbers"] = plates
        OkHttp.post(
                ServiceManager.validateTruckBind
        ).add(addInfo)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxKeyboardTool.hideSoftInput(this@AddTruckPlateActivity)
                        RxBus.getDefault().post(addTruckBean)
                        finish()
                    }

                    override fun vipError(err: String?) {
                        super.vipError(err)
                        val carIsBindingDialog = CarIsBindingDialog(this@AddTruckPlateActivity.context)
                        carIsBindingDialog.showDialog()
                        carIsBindingDialog.queryListener = (object : CarIsBindingDialog.QueryListener {
                            override fun query() {
                                RxKeyboardTool.hideSoftInput(this@AddTruckPlateActivity)
                                RxBus.getDefault().post(addTruckBean)
                                finish()

                            }
                        })
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

}
