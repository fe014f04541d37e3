/*
 * Edits or creates one truck's authorization for the factory and customer passed in the launching
 * intent's extras, and can also delete it. init reads the extras and, when a "truckVo" JSON extra
 * parses, pre-fills the form and picks the authorization mode. The save button checks the time
 * range and count, works out auth_type and hands every field to the presenter's empowerTruck. The
 * delete link asks for confirmation, then calls deleteTruck. The presenter reports back through
 * addSuccess, delSuccess or vipError. auth_type is shared state set by the pre-fill, the radio
 * group and the save handler, and startCalender links the start picker to the end picker.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.JinXiaoTruckEmpowerPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.JinXiaoTruckEmpowerView
import com.pelterio.pay.widget.OrderMessageDialog
import com.pelterio.pay.widget.PlateNumDialog

import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JinXiaoTruckEmpowerActivity : BaseActivity<JinXiaoTruckEmpowerView, JinXiaoTruckEmpowerPresenter>(), JinXiaoTruckEmpowerView {

    /**
     * Set only when a start date is picked, and used as the end picker's initial date. It holds
     * the same object as startcal at that moment, so the start time picked next also lands in it.
     */
    var startCalender: Calendar? = null

    /**
     * Null means a new truck is being added and non-null means an existing one is being edited. It
     * is passed to empowerTruck as it stands.
     */
    var truckVo: JinXiaoTruckVo.JinXiaoDataBean? = null
    /**
     * Starts at "-1". It is then overwritten by the truck's own authType, by the radio group and
     * by the save handler before it is sent.
     */
    var auth_type = "-1"//4-授权时间;  5-授权次数;  0-禁止授权; 3-固定时间和固定次数; 2-永久授权  -1-不变
    var facId = "0"
    var customerId = "0"
    /**
     * Recomputed on every save: "1" when cbCanOrder is checked, otherwise "2".
     */
    var isAllow = "2"

    /**
     * Posts the update message as sticky so the list screen can pick it up even if it subscribes
     * later, then calls onBackIv.
     */
    override fun delSuccess() {
        RxToast.info("删除成功")
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun vipError() {
        showVipUpDia()
    }

    private var dialog: Dialog? = null
    private var dialogView: View? = null
    /**
     * Builds the full-screen upgrade dialog only on the first call and shows the cached instance
     * afterwards. Its continue button opens OpenVipActivity, and the close icon or a touch outside
     * dismisses it.
     */
    private fun showVipUpDia() {
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog)
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
            val ivClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose)
            val btnGoon = dialogView!!.findViewById<Button>(R.id.btnGoon)
            dialog!!.setContentView(dialogView!!)
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            val lp = dialog!!.window!!.attributes //获取对话框的Layoutparams对象
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //使设置的View宽度全屏
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp
            ivClose.setOnClickListener({
                dialog!!.dismiss()
            })
            btnGoon.setOnClickListener {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
            // A dialog that was just built cannot be showing yet, so the first call always shows
            // it here.
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        } else {
            dialog!!.show()
        }
    }

    /**
     * Mirrors delSuccess: it posts the same sticky list-refresh message and then calls onBackIv.
     */
    override fun addSuccess() {
        RxToast.info("添加成功")
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun initPresenter(): JinXiaoTruckEmpowerPresenter {
        return JinXiaoTruckEmpowerPresenter()
    }

    override fun getTitleStr(): String {
        return "车辆设置"
    }

    override fun getLayout(): Int {
        return R.layout.activity_truck_empower_jinxiao
    }

    override fun init(savedInstanceState: Bundle?) {

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        ARouter.getInstance().inject(this)

        // The extras must contain facId, customerId and facName, because the !! calls throw if any
        // of them is missing.
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!
        findViewById<TextView>(R.id.tvCusName).text = intent.extras!!.getString("facName")!!

        if (AppConstant.USER_VO.memberLevel!!.configInfoId == 0 || AppConstant.USER_VO.memberLevel!!.configInfoId == 4) {
            right_tv.visibility = View.VISIBLE
        } else {
            val carSize = intent.extras!!.getInt("size")
            if (carSize > AppConstant.USER_VO.memberLevel!!.bindingCar) {
                right_tv.visibility = View.GONE
            } else {
                right_tv.visibility = View.VISIBLE
            }
        }

        // When this yields null, the add path is taken: the delete link is hidden and no fields
        // are pre-filled.
        truckVo = GsonBinder.toObj(intent.extras!!.getString("truckVo"), JinXiaoTruckVo.JinXiaoDataBean::class.java)

        if (truckVo != null) {
            // A stored isAllow of "1" pre-checks the box. Any other value leaves it unchecked.
            findViewById<CheckBox>(R.id.cbCanOrder).isChecked = truckVo?.isAllow == "1"
            right_tv.visibility = View.VISIBLE
            //车牌号
            findViewById<EditText>(R.id.plateNumTv).setText(truckVo!!.plateNumber)

            findViewById<TextView>(R.id.startTimeTv).text = truckVo!!.startTime
            findViewById<TextView>(R.id.endTimeTv).text = truckVo!!.endTime//结束时间
            findViewById<EditText>(R.id.et_driver_name).setText(truckVo!!.driverName)
            findViewById<EditText>(R.id.et_driver_name).setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    findViewById<EditText>(R.id.et_driver_phone).requestFocus()//直接让驱动手机获取焦点
                }
                true
            }
            findViewById<EditText>(R.id.et_driver_phone).setText(truckVo!!.mobile)
            findViewById<EditText>(R.id.empowerTimesTv).setText(String.format("%s", truckVo!!.times))
            // Moves the caret to the end of the pre-filled count so typing appends to it.
            findViewById<EditText>(R.id.empowerTimesTv).setSelection(findViewById<EditText>(R.id.empowerTimesTv).text.toString().length)
            auth_type = truckVo!!.authType
            // "2" and "0" select their radio button and hide the fixed-authorization panel. "4",
            // "5" and "3" select the fixed option and show the panel. Any other value leaves the
            // radio group as the layout set it.
            when (truckVo!!.authType) {//0-禁止授权 2-永久授权  4 按时为授权  5-按次授权  3-按时按次
                "2" -> {
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<RadioButton>(R.id.foreverEmpowerRb).isChecked = true
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forevet)
                }
                "0" -> {
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<RadioButton>(R.id.forbiddenEmpowerRb).isChecked = true
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forbidden)
                }
                "4", "5", "3" ->{
                    // A stored type of "4" is time-only, so the count field is emptied. Otherwise
                    // a save would read the old count and switch the type to "5" or "3".
                    if(truckVo!!.authType == "4"){
                        findViewById<EditText>(R.id.empowerTimesTv).setText("")
                    }

                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.fixEmpowerRb).isChecked = true
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_fix)
                }
            }


        } else {
            right_tv.visibility = View.GONE
        }

        right_tv.text = "删除"

        findViewById<QMUIButton>(R.id.btnSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Repeated taps within 2000 ms are ignored, so a double tap does not submit twice.
                if (!RxTool.isFastClick(2000)) {
                    //auth_type 4-授权时间;  5-授权次数;  0-禁止授权; 3-固定时间和固定次数; 2-永久授权  -1-不变
                    //判断用户修改了固定授权的时间，状态改为4
                    //判断用户修改了固定授权的次数，状态改成5
                    //如果用户同时修改了固定授权的时间和次数，那么状态改为3
                    when (auth_type) {
                        "-1", "1", "3", "4", "5" -> {//如果编辑时间
                            // Only for auth_type "-1", "1", "3", "4" or "5" are the time and count
                            // fields re-read, and auth_type is derived from what is filled. For
                            // example, a valid range plus a count of "10" goes to "4", then "5",
                            // then "3". A range alone ends as "4", and a count alone ends as "5".
                            // "0" and "2" skip this block and are sent unchanged.
                            var times = findViewById<EditText>(R.id.empowerTimesTv).text.toString()
                            var isTimeOk = false
                            var isTimesOk = false
                            var modifyTime = ""
                            var modifyTimes = 0
                            var startTimeStr = findViewById<TextView>(R.id.startTimeTv).text.toString()
                            var endTimeStr = findViewById<TextView>(R.id.endTimeTv).text.toString()
                            // If either time is empty, the whole time part is skipped rather than
                            // treated as an error.
                            if (RxDataTool.isEmpty(startTimeStr) || RxDataTool.isEmpty(endTimeStr)) {

                            } else {
                                // Only a result of 3 (end strictly later) is accepted. Equal times
                                // (2), reversed times (1) and an unparseable string (0) all stop
                                // the save with a toast.
                                if (getTimeCompareSize(startTimeStr, endTimeStr) == 3) {
                                    isTimeOk = true
                                    auth_type = "4"
                                    modifyTime = "$startTimeStr - $endTimeStr"
                                } else {//时间错误
                                    RxToast.info("请选择结束时间大于开始时间")
                                    return
                                }
                            }
                            if (!RxDataTool.isEmpty(times)) {
                                isTimesOk = true
                                auth_type = "5"
                                // A non-numeric count such as "abc" stops the save here, even
                                // though auth_type was already set to "5".
                                modifyTimes = times.toIntOrNull() ?: run {
                                    RxToast.info("授权次数无效")
                                    return
                                }
                            }
                            if (isTimeOk && isTimesOk) {
                                auth_type = "3"
                            }
                            // This rejects a save where neither part is usable. For example, a
                            // count of "0" with no times gives modifyTimes 0 and an empty
                            // modifyTime. A count of "0" next to a valid range still passes, with
                            // auth_type "3".
                            if (RxDataTool.isEmpty(modifyTime) && modifyTimes <= 0) {
                                RxToast.info("授权时间和授权次数不能同时为空")
                                return
                            }
                        }
                    }
                    // The plate number and the phone are required, but the driver name may be
                    // empty.
                    if (findViewById<EditText>(R.id.plateNumTv).text.isNullOrEmpty()) {
                        RxToast.info("请输入车牌号")
                        return
                    }
                    if (findViewById<EditText>(R.id.et_driver_phone).text.isNullOrEmpty()) {
                        RxToast.info("请输入手机号")
                        return
                    }
                    if(findViewById<CheckBox>(R.id.cbCanOrder).isChecked){
                        isAllow = "1"
                    }else{
                        isAllow = "2"
                    }
                    // The raw texts of the fields are sent, not modifyTime or modifyTimes. Those
                    // two serve only the checks above.
                    mPresenter.empowerTruck(truckVo, facId, customerId, findViewById<EditText>(R.id.plateNumTv).text.toString(), findViewById<EditText>(R.id.et_driver_name).text.toString(),
                            findViewById<EditText>(R.id.et_driver_phone).text.toString(), auth_type,
                            findViewById<EditText>(R.id.empowerTimesTv).text.toString(),
                            findViewById<TextView>(R.id.startTimeTv).text.toString(), findViewById<TextView>(R.id.endTimeTv).text.toString(),isAllow)
                }
            }
        })

        // Choosing "fixed" sets "3" only provisionally. The save handler narrows it to "4", "5" or
        // "3" from the fields that are filled.
        findViewById<RadioGroup>(R.id.empowerRg).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.forbiddenEmpowerRb -> {
                    auth_type = "0"
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forbidden)
                }
                R.id.fixEmpowerRb -> {
                    auth_type = "3"
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_fix)
                }
                R.id.foreverEmpowerRb -> {
                    auth_type = "2"
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forevet)
                }
            }
        }
    }

    override fun initEventAndData() {

        // Type 0 marks the start picker, whose date is remembered in startCalender. Type 1 marks
        // the end picker, which opens on that remembered date.
        findViewById<LinearLayout>(R.id.startTimeLv).setOnClickListener {
            showDateTimerPicker(findViewById<TextView>(R.id.startTimeTv), 0)
        }

        findViewById<LinearLayout>(R.id.endTimeLv).setOnClickListener {
            showDateTimerPicker(findViewById<TextView>(R.id.endTimeTv), 1)
        }

        findViewById<ImageView>(R.id.ivMessage).setOnClickListener {
            OrderMessageDialog(context).showDialog()
        }

        //隐藏系统键盘
        //3.0以下
        if (Build.VERSION.SDK_INT <= 10) {
            findViewById<EditText>(R.id.plateNumTv).inputType = InputType.TYPE_NULL
        } else {
            this@JinXiaoTruckEmpowerActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            try {
                val cls = EditText::class.java
                val setShowSoftInputOnFocus: Method
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType!!)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(findViewById<EditText>(R.id.plateNumTv), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<EditText>(R.id.plateNumTv).requestFocus()
        findViewById<EditText>(R.id.plateNumTv).setOnClickListener {
            // The dialog opens with the current plate text. onDone writes the built string back
            // into the field, and cancelling changes nothing.
            object : PlateNumDialog(context, findViewById<EditText>(R.id.plateNumTv).text.toString()) {
                override fun onDone(str: StringBuilder?) {
                    findViewById<EditText>(R.id.plateNumTv).setText(str.toString())
                }

                override fun onCancle() {}
            }.builder().show()
        }
        // Clears both times and the count. A later save in a fixed mode then fails with the
        // "cannot both be empty" toast.
        findViewById<TextView>(R.id.clearEmpowerTv).setOnClickListener {
            findViewById<TextView>(R.id.startTimeTv).text = ""
            findViewById<TextView>(R.id.endTimeTv).text = ""
            findViewById<EditText>(R.id.empowerTimesTv).text.clear()
        }

        //删除
        right_tv.setOnClickListener {
            // The delete link is visible only when truckVo is non-null, so the !! in the confirm
            // handler cannot fail from this screen's own state.
            val dialog = RxDialogSureCancel(context)
            dialog.titleView.text = "提示"
            dialog.contentView.text = "确定删除该车辆？"

            dialog.setSureListener {
                mPresenter.deleteTruck(truckVo!!, facId)
                dialog.dismiss()
            }
            dialog.setCancelListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * The Calendar for the most recent date pick. The following time picker's callback writes the
     * hour and minute into this same object.
     */
    private var startcal: Calendar? = null
    /**
     * Works in two steps: pick a date, then a time. After the date step the field already shows
     * the date with the current clock time, because the Calendar comes from getInstance(). The
     * time step then overwrites the field with the chosen hour and minute. If the time dialog is
     * cancelled, that current-clock time stays in the field.
     */
    private fun showDateTimerPicker(textView: TextView, type: Int) {
        //展示时，结束时间的startCalender有值，那么默认展示startCalender的值
        val cal = Calendar.getInstance()
        if (type == 1) {
            if (startCalender != null) {
                cal.timeInMillis = startCalender!!.timeInMillis
            }
        }

        DatePickerDialog(this@JinXiaoTruckEmpowerActivity.context,
                DatePickerDialog.OnDateSetListener { pickerView, year, month, day ->
                    startcal = Calendar.getInstance()
                    startcal!!.set(Calendar.YEAR, year)
                    startcal!!.set(Calendar.MONTH, month)
                    startcal!!.set(Calendar.DAY_OF_MONTH, day)
                    if (type == 0) {//开始时间确定之后更新开始时间时间控件，同时这个时间指定要给结束时间的最早起始时间
                        startCalender = startcal
                    }
                    // Uses TIME_FORMAT so the text can be parsed back by getTimeCompareSize when
                    // saving.
                    textView.text = SimpleDateFormat(TIME_FORMAT).format(Date(startcal!!.timeInMillis))
                    //设置时分秒
                    TimePickerDialog(context,
                            TimePickerDialog.OnTimeSetListener { timePicker, h, m ->
                                startcal!!.set(Calendar.HOUR_OF_DAY, h)
                                startcal!!.set(Calendar.MINUTE, m)
                                textView.text = SimpleDateFormat(TIME_FORMAT).format(Date(startcal!!.timeInMillis))
                            }, 0, 0, true).show()
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).apply {
            // Setting the minimum one second before now blocks past days while still allowing
            // today.
            datePicker.minDate = Date().time - 1000
        }.show()

    }

    companion object {

        /**
         * Shared by the pickers' display and by getTimeCompareSize's parsing. Changing it changes
         * both.
         */
        var TIME_FORMAT = "yyyy-MM-dd HH:mm"

        /**
         * Returns 1 when the end is before the start, 2 when they are equal, 3 when the end is
         * later, and 0 if either string fails to parse. The check is only to the minute: on the
         * same day, 10:00 to 10:30 gives 3, and 10:00 to 10:00 gives 2.
         */
        fun getTimeCompareSize(startTime: String, endTime: String): Int {
            val sdf = SimpleDateFormat(TIME_FORMAT)
            var flag = 0
            try {
                var c = sdf.parse(startTime)
                var d = sdf.parse(endTime)
                if (d.time < c.time) {
                    // 开始时间大于结束时间
                    flag = 1
                } else if (d.time == c.time) {
                    // 开始时间等于结束时间
                    flag = 2
                } else if (d.time > c.time) {
                    //结束时间大于开始时间
                    flag = 3
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return flag
        }
    }

    /**
     * Does nothing, because this form has no data to refresh.
     */
    override fun refreData() {

    }

    /**
     * Does nothing, because this form has no paging to load.
     */
    override fun loadMore() {
    }
}
