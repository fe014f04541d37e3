/*
 * Lets the user add or edit a truck's authorization at a facility and hands the form values to
 * TruckEmpowerPresenter. init reads the intent extras, prefills the form from a TruckVo parsed
 * from JSON, and wires the save button and the authorization radio group, which both write the
 * shared auth_type. On save, auth_type and authDate are recomputed from the filled fields before
 * the presenter call. The presenter reports back through addSuccess, delSuccess, isBind and
 * vipError. Date and time pickers write text in TIME_FORMAT, which getTimeCompareSize parses back
 * to check the range.
 */
package com.pelterio.pay.activity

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
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.TruckEmpowerPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.TruckEmpowerView
import com.pelterio.pay.widget.CarIsBindingDialog
import com.pelterio.pay.widget.PlateNumDialog
import com.pelterio.pay.widget.TruckMessageDialog
import kotlinx.android.synthetic.main.activity_truck_empower.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Values stored in auth_type and sent to the presenter; the save handler also treats a raw 1,
 * which has no constant, like the settable types.
 */
const val TRUCK_AUTH_TYPE_FORBIDDEN = 0 //禁用
const val TRUCK_AUTH_TYPE_FOREVER = 2 //不限
const val TRUCK_AUTH_TYPE_FIX = 3 //设置
const val TRUCK_AUTH_TYPE_TIME = 4 //授权时间
const val TRUCK_AUTH_TYPE_TIMES = 5 //授权次数
const val TRUCK_AUTH_TYPE_NONE = -1 //没选择

class TruckEmpowerActivity : BaseActivity<TruckEmpowerView, TruckEmpowerPresenter>(), TruckEmpowerView {


    /**
     * Built lazily by showVipUpDia on its first call and reused on every later call.
     */
    private var dialog: Dialog? = null
    private var dialogView: View? = null

    companion object {

        /**
         * Shared by getTimeCompareSize and both pickers, so the text the pickers write is the text
         * the comparison parses; changing this var changes both sides.
         */
        var TIME_FORMAT: String = "yyyy-MM-dd HH:mm"

        /**
         * @param startTime   the first time
         * @param endTime the second time
         * @return int
         */
        fun getTimeCompareSize(startTime: String, endTime: String): Int {
            // A new formatter is created per call; the result is 1 when end is earlier, 2 when
            // equal and 3 when later. For example, on the same day, start 10:00 and end 09:30
            // gives 1.
            val timeFormat = SimpleDateFormat(TIME_FORMAT)
            var result = 0
            try {
                val timeA = timeFormat.parse(startTime)
                val timeB = timeFormat.parse(endTime)
                result = when {
                    timeB.time < timeA.time -> 1 //<
                    timeB.time == timeA.time -> 2 //=
                    timeB.time > timeA.time -> 3 //>
                    else -> 0
                }
            } catch (e: ParseException) {
                // A string that does not parse leaves result at 0, which the save handler treats
                // as not later and answers with the end-after-start toast.
                e.printStackTrace()
            }
            return result
        }

    }

    /**
     * startCalender keeps the date chosen for the start time and is where the end picker opens.
     * startcal is the calendar edited by the latest picker, shared by its date and time callbacks.
     */
    var startCalender: Calendar? = null
    var startcal: Calendar? = null

    var truckVo: TruckVo? = null

    /**
     * Set from truckVo or the radio group, then rewritten by the save handler from whichever of
     * time range and count are filled.
     */
    var auth_type = TRUCK_AUTH_TYPE_NONE //2是无限次数 0是未授权

    /**
     * Overwritten from the intent extras in init.
     */
    var facId: String = "0"
    var customerId: String = "0"
    /**
     * Mirrors the rb_sync checkbox.
     */
    var sync = "1" //1 选中 0 不选中
    /**
     * "0" hides the driver and authorization views; saving then checks only the plate and skips
     * the authorization checks.
     */
    var status = "1"
    /**
     * Rebuilt on every save as "start - end", or left empty when no range is accepted.
     */
    var authDate: String = ""


    override fun getLayout(): Int {
        return R.layout.activity_truck_empower
    }

    override fun delSuccess() {
        RxToast.info("删除成功")
        // The sticky post lets a subscriber that registers later still receive the list-update
        // message.
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun vipError() {
        showVipUpDia()
    }

    /**
     * The dialog's query callback reads the form only when confirmed, using the auth_type and
     * authDate computed by the last save.
     */
    override fun isBind() {
        val carIsBinding = CarIsBindingDialog(context)
        carIsBinding.showDialog()
        carIsBinding.queryListener = (object : CarIsBindingDialog.QueryListener {
            override fun query() {
                mPresenter.empowerTruck(status, truckVo, facId, customerId, plateNumTv.text.toString(), et_driver_name.text.toString(), et_driver_phone.text.toString(), auth_type, empowerTimesTv.text.toString(), authDate, sync)
            }

        })

    }

    /**
     * Builds the full-screen dialog once; later calls only show the cached instance.
     */
    private fun showVipUpDia() {
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false);
            val ivClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose);
            val btnGoon = dialogView!!.findViewById<Button>(R.id.btnGoon);
            dialog!!.setContentView(dialogView!!);
            dialog!!.window!!.setGravity(Gravity.CENTER);
            dialog!!.setCanceledOnTouchOutside(true);
            dialog!!.setCancelable(true);

            val dialogWindow = dialog!!.window;
            val lp = dialogWindow!!.attributes;
            //设置窗体高度和宽度
            lp.width = WindowManager.LayoutParams.FILL_PARENT;//宽度
            lp.height = WindowManager.LayoutParams.FILL_PARENT;//高度
            //将属性设置给窗体
            dialogWindow.attributes = lp;
            ivClose.setOnClickListener { dialog!!.dismiss() }
            btnGoon.setOnClickListener { RxActivityTool.skipActivity(context, OpenVipActivity::class.java); }
            if (!dialog!!.isShowing) {
                dialog!!.show();
            }
        } else {
            dialog!!.show()
        }
    }

    override fun addSuccess() {
        RxToast.info("添加成功")
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun loadMore() {

    }

    override fun refreData() {
    }

    override fun initPresenter(): TruckEmpowerPresenter {
        return TruckEmpowerPresenter();
    }

    override fun getTitleStr(): String {
        return "车辆设置"
    }


    override fun init(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ARouter.getInstance().inject(this)
        // facId, customerId, facName and status must be present in the extras; a missing one
        // throws NullPointerException here.
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!
        val facName = intent.extras!!.getString("facName")!!
        status = intent.extras!!.getString("status")!!
        // Save is hidden when configInfoId is neither 4 nor 0 and the passed size exceeds
        // bindingCar. With bindingCar 3, size 4 hides it and size 3 keeps it; a missing size reads
        // as 0.
        if (AppConstant.USER_VO.memberLevel.configInfoId != 4 && AppConstant.USER_VO.memberLevel.configInfoId != 0 && intent.extras!!.getInt("size") > AppConstant.USER_VO.memberLevel.bindingCar) {
            right_tv.visibility = View.GONE
        } else {
            right_tv.visibility = View.VISIBLE
        }
        if ("0".equals(status)) {
            rl_name.visibility = View.GONE
            rl_phone.visibility = View.GONE
            ll_empower.visibility = View.GONE
            deleteTruckTv.visibility = View.GONE
            rb_sync.visibility = View.GONE
            ivMessage.visibility = View.GONE
        } else {
            rl_name.visibility = View.VISIBLE
            rl_phone.visibility = View.VISIBLE
            ll_empower.visibility = View.VISIBLE
            deleteTruckTv.visibility = View.VISIBLE
            rb_sync.visibility = View.VISIBLE
            ivMessage.visibility = View.VISIBLE
        }
        rb_sync.setOnCheckedChangeListener { buttonView, isChecked ->
            sync = if (isChecked) "1" else "0"
        }
        facNameTv.text = facName
        truckVo = GsonBinder.toObj(intent.extras!!.getString("truckVo"), TruckVo::class.java)
        // This branch runs after the status block, so it decides the delete button: it is shown
        // only when truckVo is set, even with status "0".
        if (truckVo != null) {
            deleteTruckTv.visibility = View.VISIBLE
            plateNumTv.setText(truckVo!!.plate_number)
            startTimeTv.text = truckVo!!.start_time
            endTimeTv.text = truckVo!!.end_time
            et_driver_name.setText(truckVo!!.driver_name)
            // IME next moves focus to the phone field; returning true consumes every editor
            // action.
            et_driver_name.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    findViewById<EditText>(R.id.et_driver_phone).requestFocus()
                }
                true
            }
            et_driver_phone.setText(truckVo!!.mobile)
            //授权次数
            empowerTimesTv.setText(String.format("%s", truckVo!!.times))
            empowerTimesTv.setSelection(empowerTimesTv.text.toString().length)
            auth_type = truckVo!!.auth_type
            // The radio listener is registered later, so checking a radio here does not run it and
            // auth_type keeps a loaded 4 or 5 instead of becoming 3. Any other value checks no
            // radio.
            when (auth_type) {
                TRUCK_AUTH_TYPE_FORBIDDEN -> {
                    fixEmpowerLv.visibility = View.GONE
                    forbiddenEmpowerRb.setChecked(true)
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_forbidden))
                }
                TRUCK_AUTH_TYPE_FOREVER -> {
                    fixEmpowerLv.visibility = View.GONE
                    foreverEmpowerRb.setChecked(true)
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_forevet))
                }
                TRUCK_AUTH_TYPE_FIX, TRUCK_AUTH_TYPE_TIME, TRUCK_AUTH_TYPE_TIMES -> {
                    if (auth_type == TRUCK_AUTH_TYPE_TIME) {
                        empowerTimesTv.setText("")
                    }
                    fixEmpowerLv.visibility = View.VISIBLE
                    fixEmpowerRb.setChecked(true)
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_fix))
                }
            }
        } else {
            deleteTruckTv.visibility = View.GONE
            if ("0".equals(status)) {
                empowerTipTv.setText(resources.getString(R.string.empower_tip_fix_xianxia))
            } else {
                empowerTipTv.setText(resources.getString(R.string.empower_tip_fix))
            }
        }
        right_tv.text = "保存"
        right_tv.setOnClickListener {
            // Taps repeated within the 2000 ms window are ignored.
            if (!RxTool.isFastClick(2000)) {
                if ("1".equals(status)) {
                    // Only settable types are recomputed; FORBIDDEN and FOREVER skip to the plate
                    // and phone checks. A range with end later plus count "5" gives 3, the count
                    // alone gives 5, the range alone gives 4.
                    if (auth_type == TRUCK_AUTH_TYPE_FIX || auth_type == TRUCK_AUTH_TYPE_TIME || auth_type == TRUCK_AUTH_TYPE_TIMES || auth_type == 1 || auth_type == TRUCK_AUTH_TYPE_NONE) {
                        val startTime = startTimeTv.text.toString()
                        val endTime = endTimeTv.text.toString()
                        var hasTime = false
                        // Reset so a range from an earlier save is not sent again.
                        authDate = ""
                        // A range with only one end filled is ignored without a message.
                        if (!RxDataTool.isEmpty(startTime) && !RxDataTool.isEmpty(endTime)) {
                            // Only a strictly later end is accepted; an equal or unparseable pair
                            // aborts the save.
                            if (getTimeCompareSize(startTime, endTime) == 3) {
                                authDate = "$startTime - $endTime"
                                auth_type = TRUCK_AUTH_TYPE_TIME
                                hasTime = true
                            } else {
                                RxToast.info("请选择结束时间大于开始时间")
                                return@setOnClickListener
                            }
                        }
                        var hasCount = false
                        var count = 0
                        if (!RxDataTool.isEmpty(empowerTimesTv.text.toString())) {
                            // Non-integer text aborts the save. A count of 0 still sets type 5,
                            // which the check below rejects when no range is given.
                            count = empowerTimesTv.text.toString().toIntOrNull() ?: run {
                                RxToast.info("授权次数无效")
                                return@setOnClickListener
                            }
                            auth_type = TRUCK_AUTH_TYPE_TIMES
                            hasCount = true
                        }
                        if (hasTime && hasCount) {
                            auth_type = TRUCK_AUTH_TYPE_FIX
                        }
                        // authDate is set only by a range accepted in this save, so this fails
                        // when no range is given and the count is zero or absent.
                        if (RxDataTool.isEmpty(authDate) && count <= 0) {
                            RxToast.info("授权时间和授权次数不能同时为空")
                            return@setOnClickListener
                        }
                    }
                    if (plateNumTv.text.isEmpty()) {
                        RxToast.info("请输入车牌号")
                    } else if (et_driver_phone.text.isEmpty()) {
                        RxToast.info("请输入手机号")
                    } else {
                        // With status "1", plate and phone are both required before the presenter
                        // validates and saves.
                        mPresenter.validateTruckBindEmpower(status, truckVo, facId, customerId, plateNumTv.text.toString(), et_driver_name.text.toString(), et_driver_phone.text.toString(), auth_type, empowerTimesTv.text.toString(), authDate, sync)
                    }
                } else {
                    // With any other status, only the plate is required, and empowerTruck gets
                    // auth_type unchanged.
                    if (plateNumTv.text.isEmpty()) {
                        RxToast.info("请输入车牌号")
                    } else {
                        mPresenter.empowerTruck(status, truckVo, facId, customerId, plateNumTv.text.toString(), et_driver_name.text.toString(), et_driver_phone.text.toString(), auth_type, empowerTimesTv.text.toString(), authDate, sync)
                    }
                }
            }
        }
        empowerRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.forbiddenEmpowerRb -> {
                    auth_type = TRUCK_AUTH_TYPE_FORBIDDEN
                    fixEmpowerLv.visibility = View.GONE
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_forbidden))
                }
                R.id.foreverEmpowerRb -> {
                    auth_type = TRUCK_AUTH_TYPE_FOREVER
                    fixEmpowerLv.visibility = View.GONE
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_forevet))
                }
                R.id.fixEmpowerRb -> {
                    // Fixed settings start as 3; the next save narrows this to 4 or 5 when only
                    // one of range and count is filled.
                    auth_type = TRUCK_AUTH_TYPE_FIX
                    fixEmpowerLv.visibility = View.VISIBLE
                    empowerTipTv.setText(resources.getString(R.string.empower_tip_fix))
                }
            }
        }
    }

    override fun initEventAndData() {
        ivMessage.setOnClickListener {
            val truckMessageDialog = TruckMessageDialog(context)
            truckMessageDialog.showDialog()
        }
        startTimeLv.setOnClickListener {
            // Type 0 edits the start time and type 1 the end time.
            showDateTimerPicker(startTimeTv, 0)
        }
        endTimeLv.setOnClickListener {
            showDateTimerPicker(endTimeTv, 1)
        }

        // On SDK 10 and below the plate field takes no typed input; otherwise
        // setShowSoftInputOnFocus(false) is called through reflection. Plate text comes from
        // PlateNumDialog, and a reflection failure is only logged.
        if (Build.VERSION.SDK_INT <= 10) {
            plateNumTv.inputType = InputType.TYPE_NULL
        } else {
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            try {
                val cls = EditText::class.java
                val setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(plateNumTv, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        plateNumTv.requestFocus()
        plateNumTv.setOnClickListener {
            // The dialog opens with the current plate text and writes the result back when done.
            object : PlateNumDialog(context, plateNumTv.text.toString()) {
                override fun onDone(str: StringBuilder?) {
                    findViewById<EditText>(R.id.plateNumTv).setText(str.toString())
                }

                override fun onCancle() {
                }
            }.builder().show()
        }
        //清空授权时间和授权次数
        clearEmpowerTv.setOnClickListener {
            // Only the fields are cleared; auth_type changes at the next save, when the empty
            // fields are rechecked.
            startTimeTv.text = ""
            endTimeTv.text = ""
            empowerTimesTv.text.clear()
        }

        deleteTruckTv.setOnClickListener {
            var dialog = RxDialogSureCancel(context);
            dialog.getTitleView().setText("提示");
            dialog.getContentView().setText("确定删除该车辆？");
            dialog.setSureListener(View.OnClickListener {
                // The button is only made visible when truckVo is set, which this !! relies on.
                mPresenter.deleteTruck(truckVo!!, facId, status)
                dialog.dismiss()
            });
            dialog.setCancelListener(View.OnClickListener { dialog.dismiss() });
            dialog.show();
        }
    }


    /**
     * 这里拆分为两个动作，首先是日期，然后是时间
     * textView就是点击的控件，点击谁，处理事件的时候就传送谁
     */
    private fun showDateTimerPicker(textView: TextView, type: Int) {
        // The end picker opens at the chosen start date; otherwise both pickers open at today.
        var c = Calendar.getInstance()
        if (type == 1) {
            if (startCalender != null) {
                c = startCalender as Calendar
            }
        }
        var year = c.get(Calendar.YEAR);
        var month = c.get(Calendar.MONTH);
        var day = c.get(Calendar.DAY_OF_MONTH);
        val dpd = DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                // startcal starts from the current time, so the text shows the current hour and
                // minute until a time is set; cancelling the time picker keeps that text.
                startcal = Calendar.getInstance()
                startcal!!.set(Calendar.YEAR, year)
                startcal!!.set(Calendar.MONTH, month)
                startcal!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                if (type == 0) {
                    // startCalender holds the same object, so the time set next is stored in it
                    // too.
                    startCalender = startcal
                }

                val dateSdf = SimpleDateFormat(TIME_FORMAT)
                val dateText = dateSdf.format(Date(startcal!!.getTimeInMillis())); //时间戳转换成时间
                textView.setText(dateText);

                TimePickerDialog(context, object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                        startcal!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        startcal!!.set(Calendar.MINUTE, minute)

                        val sdf = SimpleDateFormat(TIME_FORMAT)
                        val dateString = sdf.format(Date(startcal!!.getTimeInMillis())); //时间戳转换成时间
                        textView.setText(dateString);

                    }
                }, 0, 0, true).show()

            }
        }, year, month, day)
        val datePicker = dpd.datePicker
        // The earliest selectable date is one second before now, so days before today cannot be
        // picked.
        datePicker.minDate = Date().time - 1000 //限制
        dpd.show()


    }

}
