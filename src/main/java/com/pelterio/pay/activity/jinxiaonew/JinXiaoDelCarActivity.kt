/*
 * Lets a user edit a batch of trucks in one go and submit one authorization change for all of
 * them. init reads the truck list and factory/customer ids from the Intent, and notifyAdapter
 * shows the list, where rows can be removed. initEventAndData wires a radio group that picks the
 * base auth_type, date-time pickers for a time window, a count field and a save button. The save
 * button validates and resolves auth_type, then hands everything to the presenter's changeTruck.
 * On addSuccess an UpdateTruckListMsg is posted on RxBus and the screen closes.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.JinXiaoDelTruckApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.JinXiaoTruckEmpowerPresenter
import com.pelterio.pay.view.JinXiaoTruckEmpowerView
import com.pelterio.pay.widget.OrderMessageDialog
import kotlinx.android.synthetic.main.activity_jinxiao_delcar.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JinXiaoDelCarActivity : BaseActivity<JinXiaoTruckEmpowerView, JinXiaoTruckEmpowerPresenter>(), JinXiaoTruckEmpowerView {

    /**
     * Rebuilt on every notifyAdapter call, so it always wraps the current plateTruckList.
     */
    var delTruckListApter: JinXiaoDelTruckApter? = null
    /**
     * Calendar of the chosen start date, used as the initial date of the end-date picker.
     */
    var startCalender: Calendar? = null
    var facId = "0"
    var customerId = "0"
    /**
     * "-1" until a radio button is chosen; the radio group sets "2", "0" or "3", and save may
     * rewrite it to "4", "5" or "3".
     */
    var auth_type = "-1"
    /**
     * "1" when cbCanOrder is checked at save time, otherwise "2".
     */
    var isAllow = "2"

    var plateTruckList: ArrayList<JinXiaoTruckVo.JinXiaoDataBean> = ArrayList()//删除、禁用、授权的车牌列表
    override fun initPresenter(): JinXiaoTruckEmpowerPresenter {
        return JinXiaoTruckEmpowerPresenter()

    }

    override fun init(savedInstanceState: Bundle?) {
        // The TypeToken keeps the generic element type, so Gson builds JinXiaoDataBean objects
        // rather than untyped maps.
        val comicModelType = object : TypeToken<ArrayList<JinXiaoTruckVo.JinXiaoDataBean>>() {}.type
        val tempList = Gson().fromJson<ArrayList<JinXiaoTruckVo.JinXiaoDataBean>>(intent.getStringExtra("change"), comicModelType)
        intent.getStringExtra("fac")
        // The !! calls throw if the Intent lacks these extras, so callers must always supply
        // facId, customerId and facName.
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!

        tvCusName!!.text = intent.extras!!.getString("facName")!!
        plateTruckList.clear()
        plateTruckList.addAll(tempList)
        notifyAdapter()
    }

    override fun initEventAndData() {

        ivMessage.setOnClickListener {
            val dialog = OrderMessageDialog(context)
            dialog.showDialog()
        }

        empowerRg!!.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.empowerOftenRb -> {
                    auth_type = "2"
                    // Only the fixed option (id empowerFixRb) shows the time and count inputs; the
                    // other two options hide them.
                    fixEmpowerLv!!.visibility = View.GONE
                    empowerTipTv!!.text = resources.getString(R.string.empower_tip_forevet)
                }
                R.id.empowerForbiddenRb -> {
                    auth_type = "0"
                    fixEmpowerLv!!.visibility = View.GONE
                    empowerTipTv!!.text = resources.getString(R.string.empower_tip_forbidden)
                }
                R.id.empowerFixRb -> {
                    auth_type = "3"
                    fixEmpowerLv!!.visibility = View.VISIBLE
                    empowerTipTv!!.text = resources.getString(R.string.empower_tip_fix)
                }
            }
        }
        startTimeLv!!.setOnClickListener {
            showDateTimerPicker(startTimeTv, 0)
        }
        endTimeLv!!.setOnClickListener {
            showDateTimerPicker(endTimeTv, 1)
        }
        clearEmpowerTv!!.setOnClickListener {
            startTimeTv!!.text = ""
            endTimeTv!!.text = ""
            empowerTimesTv!!.text.clear()

        }

        btnSave!!.setOnClickListener {
            // Taps within the 2000 ms window that RxTool treats as a fast click are ignored, so
            // one press sends at most one request.
            if (!com.vondear.rxtool.RxTool.isFastClick(2000)) {
                val mStartTime: String
                val mEndTime: String
                val mLimitCount: String
                mLimitCount = empowerTimesTv!!.text.toString()
                // Only "-1" (no option picked) and "3" (fixed) can reach this branch from the
                // radio group, so "2" and "0" skip all time and count checks.
                when (auth_type) {
                    "1", "-1", "3", "4", "5" -> {
                        mStartTime = startTimeTv!!.text.toString()
                        mEndTime = endTimeTv!!.text.toString()
                        var hasTime = false
                        var hasTimes = false
                        var timeRange = ""
                        var limitCount = 0
                        if (!RxDataTool.isEmpty(mStartTime) && !RxDataTool.isEmpty(mEndTime)) {
                            // getTimeCompareSize returns 3 only when end is strictly later, so
                            // equal times and unparsable text (result 0) are both rejected here.
                            if (getTimeCompareSize(mStartTime, mEndTime) != 3) {
                                RxToast.info("请选择结束时间大于开始时间")
                                return@setOnClickListener
                            }
                            timeRange = "$mStartTime - $mEndTime"
                            hasTime = true
                            // A time window alone resolves auth_type to "4", a count alone to "5",
                            // and both to "3"; for example a filled window with an empty count
                            // field sends "4".
                            auth_type = "4"
                        }
                        if (!RxDataTool.isEmpty(mLimitCount)) {
                            // Text that is not an integer stops the save with a toast instead of
                            // throwing.
                            limitCount = mLimitCount.toIntOrNull() ?: run {
                                RxToast.info("授权次数无效")
                                return@setOnClickListener
                            }
                            hasTimes = true
                            auth_type = "5"
                        }
                        if (hasTime && hasTimes) {
                            auth_type = "3"
                        }
                        // A count of 0 with no window still counts as empty, so "0" alone is
                        // rejected.
                        if (RxDataTool.isEmpty(timeRange) && limitCount <= 0) {
                            RxToast.info("授权时间和授权次数不能同时为空")
                            return@setOnClickListener
                        }
                    }
                }
                if (plateTruckList.size == 0) {
                    RxToast.info("请选择车辆")
                    return@setOnClickListener
                }
                isAllow = if (cbCanOrder!!.isChecked) {
                    "1"
                } else {
                    "2"
                }
                // The raw count and time text is sent for every auth_type, including "2" and "0",
                // where it may hold leftover input.
                mPresenter.changeTruck(facId, customerId, plateTruckList, auth_type, mLimitCount, startTimeTv!!.text.toString(), endTimeTv!!.text.toString(), isAllow)

            }

        }


    }

    /**
     * Each call makes a new adapter and listener, which keeps row positions in step with
     * plateTruckList after a removal.
     */
    private fun notifyAdapter() {
        delTruckListApter = JinXiaoDelTruckApter(R.layout.item_add_truck, plateTruckList)
        rvDelCar.layoutManager = LinearLayoutManager(context)
        rvDelCar.adapter = delTruckListApter
        //条目点击事件
        delTruckListApter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDelTruck) {

                // Removes the row at the tapped position, then rebuilds the adapter so later
                // positions line up again.
                plateTruckList.remove(plateTruckList[position])
                notifyAdapter()
            }
        }


    }

    /**
     * Calendar edited by the open date and time dialogs; a new instance is made on each date pick.
     */
    var startcal: Calendar? = null
    /**
     * 日期选择器
     */
    private fun showDateTimerPicker(textView: TextView?, type: Int) {
        // type 0 fills the start field, and type 1 fills the end field, opening on the saved start
        // date when there is one.
        var calendar = Calendar.getInstance()
        if (type == 1 && startCalender != null) {
            calendar = startCalender as Calendar
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            startcal = Calendar.getInstance()
            startcal!!.set(Calendar.YEAR, year)
            startcal!!.set(Calendar.MONTH, month)
            startcal!!.set(Calendar.DATE, dayOfMonth)
            if (type == 0) {
                // startCalender points to the same object as startcal, so the later time pick also
                // changes the stored start calendar.
                startCalender = startcal as Calendar?
            }


            val mDateFormat = SimpleDateFormat(TIME_FORMAT)

            // The field first shows the chosen date with the current hour and minute, which the
            // time dialog then overwrites.
            textView!!.text = mDateFormat.format(Date(startcal!!.timeInMillis))


            // The 24-hour time dialog opens at 00:00 once a date has been confirmed.
            val timePickerDialog = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                startcal!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
                startcal!!.set(Calendar.MINUTE, minute)

                val mSimpleDateFormat = SimpleDateFormat(TIME_FORMAT)

                textView.text = mSimpleDateFormat.format(Date(startcal!!.timeInMillis))


            }, 0, 0, true)
            timePickerDialog.show()
        }, year, month, day)
        val datePicker: DatePicker = datePickerDialog.datePicker
        // Days before today cannot be picked in either dialog.
        datePicker.minDate = Date().time - 1000
        datePickerDialog.show()
    }

    companion object {
        private var TIME_FORMAT = "yyyy-MM-dd HH:mm"


        /**
         * 比较两个日期的大小 return 1 、2、3
         * 1:startTime大于endTime
         * 2:startTime等于endTime
         * 3:startTime小于endTime
         *
         * @param startTime yyyy-MM-dd HH:mm 类型
         * @param endTime   yyyy-MM-dd HH:mm 类型
         * @return 比较结果，解析失败时为0
         */
        fun getTimeCompareSize(startTime: String, endTime: String): Int {
            // Stays 0 when either string fails to parse, which callers must treat as not ordered.
            var result = 0
            val df = SimpleDateFormat(TIME_FORMAT)
            try {
                val date1 = df.parse(startTime)
                val date2 = df.parse(endTime)
                if (date2!!.time < date1!!.time)
                    result = 1
                else if (date2!!.time == date1!!.time)
                    result = 2
                else if (date2!!.time > date1!!.time)
                    result = 3
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return result
        }
    }

    override fun addSuccess() {
        RxToast.info("修改成功")
        // Subscribers to UpdateTruckListMsg can reload their truck lists before this screen
        // closes.
        RxBus.getDefault().post(UpdateTruckListMsg())
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_jinxiao_delcar
    }

    override fun delSuccess() {
    }

    override fun refreData() {
    }

    override fun vipError() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String {
        return "批量修改"
    }


}
