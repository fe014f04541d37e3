/*
 * Lets the user change the authorization of a batch of trucks at once. The trucks arrive as a JSON
 * intent extra, together with facId, customerId and facName. init turns them into JinXiaoDataBean
 * rows in a list where rows can be removed. initEventAndData wires the authorization radio group,
 * the date-time pickers and the save button, which checks the time window and count before calling
 * the presenter's changeTruck. auth_type is shared state: the radio group sets it and the save
 * handler may rewrite it from the entered values, and addSuccess posts UpdateTruckListMsg through
 * RxBus and closes the screen.
 */
package com.pelterio.pay.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.JinXiaoDelTruckApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.JinXiaoTruckVo.JinXiaoDataBean
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.JinXiaoTruckEmpowerPresenter
import com.pelterio.pay.view.JinXiaoTruckEmpowerView
import com.pelterio.pay.widget.OrderMessageDialog
import kotlinx.android.synthetic.main.activity_jinxiao_delcar.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ChangeCarActivity : BaseActivity<JinXiaoTruckEmpowerView, JinXiaoTruckEmpowerPresenter>(), JinXiaoTruckEmpowerView {


    override fun initPresenter(): JinXiaoTruckEmpowerPresenter {
        return JinXiaoTruckEmpowerPresenter()
    }

    override fun getLayout(): Int = R.layout.activity_jinxiao_delcar
    var facId = "0"
    var customerId = "0"
    /**
     * Starts at "-1", which the save handler treats as a time/count mode, so with no radio choice
     * a time window or count must be filled in.
     */
    var auth_type = "-1"
    /**
     * Recomputed on each save: "2" by default and "1" only when cbCanOrder is checked.
     */
    var isAllow = "2"
    /**
     * Also the adapter's data list, so removing from it and rebuilding the adapter keeps the
     * screen in step.
     */
    var plateTruckList = ArrayList<JinXiaoDataBean>()
    var plateEmpowerTruckList = ArrayList<JinXiaoDataBean>()
    var delTruckListApter: JinXiaoDelTruckApter? = null
    override fun init(savedInstanceState: Bundle?) {
        val markListType = object : TypeToken<ArrayList<TruckVo?>?>() {}.type
        // The "change" extra must hold a JSON array of TruckVo, and facId, customerId and facName
        // must be present, or the !! assertions throw.
        val truckList: ArrayList<TruckVo> = Gson().fromJson(intent.getStringExtra("change"), markListType)
        intent.getStringExtra("fac")
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!
        tvCusName.setText(intent.extras!!.getString("facName")!!)
        plateTruckList.clear()
        for (truck in truckList) {
            var jb = JinXiaoDataBean()
            // The numeric truck id is kept in its string form.
            jb.id = truck.id.toString()
            jb.plateNumber = truck.plate_number
            jb.driverName = truck.driver_name
            jb.mobile = truck.mobile
            plateTruckList.add(jb)
        }
        notifyAdapter()
        // Both controls are hidden here, so save normally sends isAllow as "2".
        cbCanOrder.visibility = View.GONE
        ivMessage.visibility = View.GONE
    }

    override fun initEventAndData() {
        ivMessage.setOnClickListener {
            OrderMessageDialog(context).showDialog()
        }
        // Each option sets auth_type; only the fixed option ("3") shows the fixEmpowerLv panel
        // with the time and count fields.
        empowerRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fixTimeRb -> {
                    //固定授权
                    auth_type = "3"
                    fixEmpowerLv.visibility = View.VISIBLE
                    empowerTipTv.text = resources.getString(R.string.empower_tip_fix)
                }
                R.id.forEverRb -> {
                    //永久授权
                    auth_type = "2"
                    fixEmpowerLv.visibility = View.GONE
                    empowerTipTv.text = resources.getString(R.string.empower_tip_forevet)
                }
                R.id.forbiddenRb -> {
                    //禁止授权
                    auth_type = "0"
                    fixEmpowerLv.visibility = View.GONE
                    empowerTipTv.text = resources.getString(R.string.empower_tip_forbidden)
                }
            }
        }
        startTimeLv.setOnClickListener {
            showDateTimerPicker(startTimeTv, 0)
        }
        endTimeLv.setOnClickListener {
            showDateTimerPicker(endTimeTv, 1)
        }
        // Clears the times and count but keeps startCalender, so the end picker still opens on the
        // last chosen start date.
        clearEmpowerTv.setOnClickListener {
            startTimeTv.text = ""
            endTimeTv.text = ""
            empowerTimesTv.text.clear()
        }
        btnSave.setOnClickListener {
            if (plateTruckList.size == 0){
                RxToast.info("请选择车辆")
                return@setOnClickListener
            }
            // isFastClick(2000) is true for a tap within two seconds of the last one, so repeated
            // taps do not send twice.
            if (!RxTool.isFastClick(2000)) {
                var empowerTimes = empowerTimesTv.text.toString()
                var timeStr = ""
                // "2" (forever) and "0" (forbidden) skip the checks and are sent as chosen; every
                // other value is worked out again below from what was filled in.
                if (auth_type in listOf("-1", "1", "3", "4", "5")) {
                    var startTime = startTimeTv.text.toString()
                    var endTime = endTimeTv.text.toString()
                    var isTime = false
                    var isCount = false
                    // The window counts only when both times are filled; a single filled time
                    // leaves timeStr empty and counts as no time.
                    if (!RxDataTool.isEmpty(startTime) && !RxDataTool.isEmpty(endTime)) {
                        // Only result 3 passes: a start of 10:00 and an end of 09:30 on the same
                        // day gives 1, and equal times give 2, so both are rejected.
                        if (getTimeCompareSize(startTime, endTime) != 3) {
                            RxToast.info("请选择结束时间大于开始时间")
                            return@setOnClickListener
                        }
                        isTime = true
                        timeStr = startTime + " - " + endTime
                        auth_type = "4"
                    }
                    var empowerCount = 0
                    if (!RxDataTool.isEmpty(empowerTimes)) {
                        isCount = true
                        // A non-numeric count such as "abc" stops the save with a toast; "0"
                        // parses but is rejected below when no time is set.
                        empowerCount = empowerTimes.toIntOrNull() ?: run {
                            RxToast.info("授权次数无效")
                            return@setOnClickListener
                        }
                        auth_type = "5"
                    }
                    // The resulting mode is "4" for time only, "5" for count only and "3" for
                    // both.
                    if (isTime && isCount) {
                        auth_type = "3"
                    }
                    if (RxDataTool.isEmpty(timeStr) && empowerCount <= 0) {
                        RxToast.info("授权时间和授权次数不能同时为空")
                        return@setOnClickListener
                    }
                }
                isAllow = 2.toString()
                if (cbCanOrder.isChecked) {
                    isAllow = 1.toString()
                }
                // Sends the raw field texts, not timeStr or empowerCount, so unfilled fields reach
                // the presenter as empty strings.
                mPresenter.changeTruck(
                    facId,
                    customerId,
                    plateTruckList,
                    auth_type,
                    empowerTimes,
                    startTimeTv.text.toString(),
                    endTimeTv.text.toString(),
                    isAllow
                )
            }
        }

    }

    /**
     * Creates a new adapter and layout manager on every call, so each delete redraws the whole
     * list.
     */
    private fun notifyAdapter() {
        delTruckListApter = JinXiaoDelTruckApter(R.layout.item_add_truck, plateTruckList)
        rvDelCar.layoutManager = LinearLayoutManager(context)
        rvDelCar.adapter = delTruckListApter

        delTruckListApter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDelTruck -> {
                    plateTruckList.remove(plateTruckList[position])
                    notifyAdapter()
                }
            }
        }
    }

    /**
     * startCalender keeps the last chosen start date so the end picker opens on it; startcal is
     * the Calendar that the open date and time callbacks both edit.
     */
    var startCalender: Calendar? = null
    var startcal: Calendar? = null

    /**
     * type 0 fills the start time and type 1 fills the end time, with a date dialog followed by a
     * time dialog.
     */
    private fun showDateTimerPicker(textView: TextView, type: Int) {
        var cal = Calendar.getInstance()
        if (type == 1) {
            if (startCalender != null) {
                cal = startCalender!!
            }
        }
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)
        val dialog: DatePickerDialog = DatePickerDialog(
            context,
            DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, year1: Int, month1: Int, dayOfMonth1: Int ->
                startcal = Calendar.getInstance()
                // getInstance keeps the current time of day, so if the time dialog is cancelled
                // the text shows the chosen date with the current hour and minute.
                startcal!!.set(Calendar.YEAR, year1)
                startcal!!.set(Calendar.MONTH, month1)
                startcal!!.set(Calendar.DAY_OF_MONTH, dayOfMonth1)
                if (type == 0) {
                    // startCalender points to the same object, so the time picked next is stored
                    // in it too.
                    startCalender = startcal
                }

                //创建日期格式对象
                val sdf: SimpleDateFormat = SimpleDateFormat(TIME_FORMAT)
                val date: Date = Date(startcal!!.getTimeInMillis())
                val sssTime = sdf.format(date)
                // The date is written at once so that a cancelled time dialog still leaves a
                // value.
                textView.setText(sssTime)

                //选择器时间
                val onTimeSetListener = TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->
                    startcal!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    startcal!!.set(Calendar.MINUTE, minute)
                    val time = Date(
                        startcal!!.getTimeInMillis()
                    )
                    //格式化
                    val sdf1: SimpleDateFormat = SimpleDateFormat(TIME_FORMAT)
                    val dateTime = sdf1.format(time)
                    //输出到时间控件
                    textView.setText(dateTime)
                }
                // Opens at 00:00 in 24-hour mode.
                TimePickerDialog(context, onTimeSetListener, 0, 0, true).show()
            },
            year,
            month,
            day
        )
        // One second before now, so today can still be chosen but earlier days cannot.
        dialog.datePicker.minDate = Date().time - 1000
        dialog.show()
    }

    /**
     * Required by the view interface; this screen takes no action on these callbacks.
     */
    override fun vipError() {
    }
    override fun loadMore() {
    }

    override fun refreData() {
    }
    override fun addSuccess() {
        // Posts UpdateTruckListMsg so that listening screens reload their truck lists, then
        // closes.
        RxToast.info("修改成功")
        RxBus.getDefault().post(UpdateTruckListMsg())
        finish()
    }

    override fun delSuccess() {
    }

    companion object {
        /**
         * Used both to write the pickers' text and to parse it in getTimeCompareSize, so the two
         * stay at minute precision together.
         */
        var TIME_FORMAT:String = "yyyy-MM-dd HH:mm"

        /**
         * 比较开始时间和结束时间
         * @param startTime 开始日期
         * @param endTime 结束日期
         * @return 1 开始时间大于结束时间，2 结束和开始时间一样，3 结束时间大于开始时间，0 解析失败
         */
        fun getTimeCompareSize(startTime: String, endTime: String): Int {
            var sf: SimpleDateFormat? = SimpleDateFormat(TIME_FORMAT)
            var resu = 0
            // Both strings must match TIME_FORMAT; on a ParseException the result stays 0, which
            // save rejects like any result other than 3.
            try {
                val c1: Date = sf!!.parse(startTime)
                val c2: Date = sf.parse(endTime)
                if (c2.time < c1.time) { //不在时间范围内
                    resu = 1
                } else if (c2.time == c1.time) { //等于
                    resu = 2
                } else if (c2.time > c1.time) {
                    resu = 3
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return resu
        }
    }

    override fun getTitleStr(): String {
        return "批量修改"
    }
}
