/*
 * Screen for entering a new vehicle record: the submit button in the title bar reads the form,
 * checks that plate number, tare weight and rated load are filled, copies the form fields into one
 * record bean and hands it to CarManagePresenter.addCar. The plate number is not typed; it is
 * picked through PlateNumDialog, opened from its row. When the presenter reports success through
 * delSuccess, the screen posts a refresh message on RxBus and closes.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.CarManageBean
import com.pelterio.pay.neizhuan.bean.ReFreCarManageMsg
import com.pelterio.pay.neizhuan.presenter.CarManagePresenter
import com.pelterio.pay.neizhuan.view.CarManageView
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.widget.PlateNumDialog

class CarManageAddActivity : BaseActivity<CarManageView, CarManagePresenter>(), CarManageView {
    override fun getLayout(): Int {
        return R.layout.activity_car_manage_add
    }

    override fun initPresenter(): CarManagePresenter {
        return CarManagePresenter()
    }

    override fun getTitleStr(): String {
        return "新增车辆"
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // One record is created per screen and kept by the click listener, so each submit
        // overwrites the same bean's fields rather than starting from a fresh one.
        val carManageBean = CarManageBean()
        val carManageRecordsBean = carManageBean.CarManageRecordsBean()
        right_tv.visibility = View.VISIBLE
        right_tv.text = "提交"
        right_tv.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The whole handler runs only when MyUtilJava.isFastClick() returns true;
                    // otherwise the tap does nothing.
                    if (MyUtilJava.isFastClick()) {
                        val etPlateNum = this@CarManageAddActivity.findViewById<TextView>(R.id.etPlateNum)
                        // Checks run in the order plate number, tare weight, rated load, and the
                        // first empty one shows its prompt toast and aborts, so a tap shows at
                        // most one prompt; TextUtils.isEmpty only rejects null or zero length, so
                        // whitespace passes.
                        if (TextUtils.isEmpty(etPlateNum.text)) {
                            RxToast.info("请输入车牌号")
                            return
                        }
                        val etTareWeight = this@CarManageAddActivity.findViewById<EditText>(R.id.etTareWeight)
                        if (TextUtils.isEmpty(etTareWeight.text)) {
                            RxToast.info("请输入默认皮重")
                            return
                        }
                        val etPreload = this@CarManageAddActivity.findViewById<EditText>(R.id.etPreload)
                        if (TextUtils.isEmpty(etPreload.text)) {
                            RxToast.info("请输入车辆标载")
                            return
                        }
                        // New records are always submitted with status "1"; the IC card, driver
                        // name and phone fields are not checked, so they may be sent as empty
                        // strings.
                        carManageRecordsBean.status = "1"
                        carManageRecordsBean.cardNo =
                            this@CarManageAddActivity.findViewById<EditText>(R.id.etIcNum).text.toString()
                        carManageRecordsBean.driverName =
                            this@CarManageAddActivity.findViewById<EditText>(R.id.etDriverName).text.toString()
                        carManageRecordsBean.mobile =
                            this@CarManageAddActivity.findViewById<EditText>(R.id.etCallPhone).text.toString()
                        carManageRecordsBean.preload =
                            this@CarManageAddActivity.findViewById<EditText>(R.id.etPreload).text.toString()
                        carManageRecordsBean.tareWeight =
                            this@CarManageAddActivity.findViewById<EditText>(R.id.etTareWeight).text.toString()
                        // The plate number is read from the TextView that the dialog below fills,
                        // not from a keyboard field.
                        carManageRecordsBean.plateNumber =
                            this@CarManageAddActivity.findViewById<TextView>(R.id.etPlateNum).text.toString()
                        mPresenter.addCar(carManageRecordsBean)
                    }
                }
            }
        )
        // Opens PlateNumDialog seeded with the current plate text, so reopening it starts from the
        // previous choice; onDone writes the result back, and cancelling leaves the text
        // unchanged.
        findViewById<LinearLayout>(R.id.llPlateNum).setOnClickListener {
            object :
                PlateNumDialog(context, this@CarManageAddActivity.findViewById<TextView>(R.id.etPlateNum).text.toString()) {
                override fun onDone(str: StringBuilder) {
                    this@CarManageAddActivity.findViewById<TextView>(R.id.etPlateNum).text = str.toString()
                }

                override fun onCancle() {

                }

            }.builder().show()
        }
    }

    /**
     * CarManageView callback used here to end a successful add: shows a toast, posts
     * ReFreCarManageMsg on the default RxBus for any subscriber to react, then finishes this
     * screen.
     */
    override fun delSuccess() {
        RxToast.success("成功")
        RxBus.getDefault().post(ReFreCarManageMsg())
        finish()
    }

    override fun getCarListSuccess(t: CarManageBean?) {
    }


}
