/*
 * Screen for editing an existing vehicle record, reusing the add screen's layout. It takes the
 * record passed in the "bean" intent extra and fills the form from it. On submit it validates the
 * same three required fields, writes the edited fields back into that same record object and
 * passes it to CarManagePresenter.updateCar. A success reported through delSuccess posts a refresh
 * message on RxBus and closes the screen.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.CarManageBean
import com.pelterio.pay.neizhuan.bean.ReFreCarManageMsg
import com.pelterio.pay.neizhuan.presenter.CarManagePresenter
import com.pelterio.pay.neizhuan.view.CarManageView

class CarManageUpdateActivity : BaseActivity<CarManageView, CarManagePresenter>(), CarManageView {
    override fun getLayout(): Int {
        return R.layout.activity_car_manage_add
    }

    override fun initPresenter(): CarManagePresenter {
        return CarManagePresenter()
    }

    override fun getTitleStr(): String {
        return "修改车辆"
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // The record must arrive as a Serializable CarManageRecordsBean under the key "bean"; the
        // cast throws if the extra is absent or of another type. This object is the one edited and
        // sent, so any field the form does not touch goes back with its incoming value.
        val carManageRecordsBean =
            intent.getSerializableExtra("bean") as CarManageBean.CarManageRecordsBean
        // The plate number is shown in a TextView and no click handler is set on its row here, so
        // it is only displayed and is not read back on submit.
        this@CarManageUpdateActivity.findViewById<TextView>(R.id.etPlateNum).text =
            carManageRecordsBean.plateNumber
        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etIcNum)
            .setText(carManageRecordsBean.cardNo)
        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etDriverName)
            .setText(carManageRecordsBean.driverName)
        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etCallPhone)
            .setText(carManageRecordsBean.mobile)
        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etPreload)
            .setText(carManageRecordsBean.preload)
        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etTareWeight)
            .setText(carManageRecordsBean.tareWeight)
        right_tv.visibility = View.VISIBLE
        right_tv.text = "提交"
        right_tv.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Validation follows the add screen: plate, tare weight, then rated load, each
                    // rejected only when empty, with the first failure showing a toast and
                    // stopping the submit. There is no isFastClick check here, so every tap that
                    // passes validation calls updateCar.
                    val etPlateNum =
                        this@CarManageUpdateActivity.findViewById<TextView>(R.id.etPlateNum)
                    if (TextUtils.isEmpty(etPlateNum.text)) {
                        RxToast.info("请输入车牌号")
                        return
                    }
                    val etTareWeight =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etTareWeight)
                    if (TextUtils.isEmpty(etTareWeight.text)) {
                        RxToast.info("请输入默认皮重")
                        return
                    }
                    val etPreload =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etPreload)
                    if (TextUtils.isEmpty(etPreload.text)) {
                        RxToast.info("请输入车辆标载")
                        return
                    }
                    // Optional fields are copied as typed, so clearing one sends an empty string;
                    // plateNumber and status are not reassigned.
                    carManageRecordsBean.cardNo =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etIcNum).text.toString()
                    carManageRecordsBean.driverName =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etDriverName).text.toString()
                    carManageRecordsBean.mobile =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etCallPhone).text.toString()
                    carManageRecordsBean.preload =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etPreload).text.toString()
                    carManageRecordsBean.tareWeight =
                        this@CarManageUpdateActivity.findViewById<EditText>(R.id.etTareWeight).text.toString()
                    mPresenter.updateCar(carManageRecordsBean)
                }
            }
        )
    }

    /**
     * CarManageView callback used here to end a completed update: toast, RxBus refresh message,
     * then finish.
     */
    override fun delSuccess() {
        RxToast.success("成功")
        RxBus.getDefault().post(ReFreCarManageMsg())
        finish()
    }

    override fun getCarListSuccess(t: CarManageBean?) {
    }


}
