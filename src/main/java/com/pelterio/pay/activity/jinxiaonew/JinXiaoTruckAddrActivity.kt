/*
 * Collects up to five truck plates and an authorization setting for the customer passed in the
 * extras, validates them, and hands them to the presenter's addTruck. Plates arrive as
 * AddTruckBean events on RxBus after AddTruckPlateActivity is opened, and each change rebuilds the
 * list adapter. The save handler derives auth_type from the radio group, the two picked times and
 * the times field. The presenter answers through addSuccess, delSuccess or vipError. The first two
 * post a sticky UpdateTruckListMsg and leave the screen, and vipError shows the VIP dialog.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.qmuiteam.qmui.layout.QMUIButton
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.AddTruckPlateActivity
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.adapter.AddTruckListApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.AddTruckBean
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.JinXiaoTruckEmpowerPresenter
import com.pelterio.pay.view.JinXiaoTruckEmpowerView
import com.pelterio.pay.widget.OrderMessageDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * @Description: 新增进销车辆
 */
class JinXiaoTruckAddrActivity : BaseActivity<JinXiaoTruckEmpowerView,JinXiaoTruckEmpowerPresenter>(),JinXiaoTruckEmpowerView {
    /**
     * Stays -1 until a radio option is picked. The save handler treats -1 like 3, 4 and 5, so time
     * and count validation runs unless "forever" (2) or "forbidden" (0) was chosen.
     */
    var auth_type = -1//授权类型 0不授权 2永久授权 3固定时间次数 4时间范围授权 5授权次数
    override fun delSuccess() {
        // Same ending as addSuccess: a toast, then a sticky refresh message so the truck list
        // reloads, then this screen closes.
        RxToast.info("删除成功")
        //发送刷新列表的通知
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun vipError() {
        showVipUpDia()
    }

    override fun addSuccess() {
        RxToast.info("添加成功")
        //发送刷新列表的通知
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun getLayout(): Int {
        return R.layout.activity_truck_add_jinxiao
    }

    override fun getTitleStr(): String {
        return "新增车辆"
    }

    override fun initPresenter(): JinXiaoTruckEmpowerPresenter {
        return JinXiaoTruckEmpowerPresenter()
    }

    /**
     * facId and customerId are replaced in init by the required extras and passed unchanged to
     * addTruck.
     */
    var facId = "0"
    var customerId = "0"
    var sync = "1"

    /**
     * Backs the RecyclerView and is the payload of addTruck. Its size is kept at five or fewer by
     * hiding btnAddTruck, and the RxBus handler keeps plateNumbers unique.
     */
    var plateTruckList  = ArrayList<AddTruckBean>()

    override fun init(savedInstanceState: Bundle?) {
        // Keeps the keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)//EditText不自动获取焦点
        ARouter.getInstance().inject(this)// 必须的
        // The `!!` calls throw if the extras bundle or the facId, customerId or facName key is
        // missing, so callers must supply all three.
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!
        findViewById<TextView>(R.id.tvCusName).text = intent.extras!!.getString("facName")!!
    }

    var addTruckListApter : AddTruckListApter? = null

    /**
     * Builds a new adapter and listener on every call instead of notifying the old one, so it must
     * run after each change to plateTruckList.
     */
    private fun notifyAdapter(){
        addTruckListApter = AddTruckListApter(R.layout.item_add_truck,plateTruckList)
        findViewById<RecyclerView>(R.id.rlvTruckList).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rlvTruckList).adapter = addTruckListApter
        addTruckListApter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivDelTruck) {
                // After a delete the list drops below five, so the add button is shown again
                // before the rebuild.
                plateTruckList.remove(plateTruckList[position])
                if(plateTruckList.size < 5){
                    findViewById<Button>(R.id.btnAddTruck).visibility = View.VISIBLE
                }
                notifyAdapter()
            }
        }
    }

    /**
     * Overwritten from cbCanOrder on every save, just before addTruck.
     */
    var isAllow = "2"//是否允许下单，1允许，2不允许

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun initEventAndData() {
        //授权功能
        findViewById<RadioGroup>(R.id.empowerRg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.optionForever -> {
                    auth_type = 2
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forevet)
                }
                R.id.optionForbidden -> {
                    auth_type = 0
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.GONE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_forbidden)
                }
                R.id.optionFix -> {
                    auth_type = 3
                    findViewById<LinearLayout>(R.id.fixEmpowerLv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.empowerTipTv).text = resources.getString(R.string.empower_tip_fix)
                }
            }
        }
        //保存
        findViewById<QMUIButton>(R.id.btnAddJinXiao).setOnClickListener {
            // Taps within 2000 ms of the previous one are ignored, so repeated taps send addTruck
            // only once.
            if(!RxTool.isFastClick(2000)){
                val timesStr = findViewById<EditText>(R.id.empowerTimesTv).text.toString()
                var isFixFlag = false
                var isTimesFlag = false
                //判断时间和次数
                when(auth_type){
                   -1,1,3,4,5 -> {
                       val startTimeStr = findViewById<TextView>(R.id.startTimeTv).text.toString()
                       val endTimeStr = findViewById<TextView>(R.id.endTimeTv).text.toString()
                       var isHasData:Boolean
                       if(RxDataTool.isEmpty(startTimeStr) || RxDataTool.isEmpty(endTimeStr)){
                           isHasData = false
                       }else{
                           // Any result other than 3 rejects the save: equal times (2), end before
                           // start (1), or a parse failure (0).
                           if(getTimeCompareSize(startTimeStr,endTimeStr) != 3){
                               RxToast.info("请选择结束时间大于开始时间")
                               return@setOnClickListener
                           }
                           isHasData = true
                           auth_type = 4
                           isFixFlag = true
                       }
                       var times = 0
                       if(!RxDataTool.isEmpty(timesStr)){
                           // Non-numeric text such as "abc" stops the save here instead of
                           // throwing.
                           times = timesStr.toIntOrNull() ?: run {
                               RxToast.info("授权次数无效")
                               return@setOnClickListener
                           }
                           auth_type = 5
                           isTimesFlag = true
                       }
                       if(isFixFlag && isTimesFlag){
                           auth_type = 3
                       }
                       if(!isHasData && times <= 0){
                           RxToast.info("授权时间和授权次数不能同时为空")
                           return@setOnClickListener
                       }
                   }
                }

                // timesStr and the raw start and end text go to the presenter as typed, even when
                // empty or when auth_type is 0 or 2.
                if(plateTruckList.size > 0){
                    val listStr = Gson()
                    if (findViewById<CheckBox>(R.id.cbCanOrder).isChecked) {
                         isAllow  = "1"
                    }else{
                         isAllow  = "2"
                    }
                    mPresenter.addTruck(plateTruckList,facId,customerId,auth_type,timesStr,findViewById<TextView>(R.id.startTimeTv).text.toString(),findViewById<TextView>(R.id.endTimeTv).text.toString(),isAllow)
                }else{
                    RxToast.info("请先添加车辆")
                }
            }
        }
        //订单消息说明
        findViewById<ImageView>(R.id.ivMessage).setOnClickListener {
            OrderMessageDialog(context).showDialog()
        }
        //开始时间选择
        findViewById<LinearLayout>(R.id.startTimeLv).setOnClickListener {
            // Type 0 marks the start picker, so its date is stored in startCalender. Type 1 marks
            // the end picker, which opens on that stored date.
            showDateTimerPicker(findViewById(R.id.startTimeTv),0)
        }
        //结束时间选择
        findViewById<LinearLayout>(R.id.endTimeLv).setOnClickListener {
            showDateTimerPicker(findViewById(R.id.endTimeTv),1)
        }
        //清空
        findViewById<TextView>(R.id.clearEmpowerTv).setOnClickListener {
            findViewById<TextView>(R.id.startTimeTv).text = ""
            findViewById<TextView>(R.id.endTimeTv).text = ""
            // Clears only the fields. auth_type and startCalender keep their values, so the end
            // picker still opens on the old start date.
            findViewById<EditText>(R.id.empowerTimesTv).text.clear()
        }
        //添加车辆
        findViewById<Button>(R.id.btnAddTruck).setOnClickListener {
            RxActivityTool.skipActivity(context, AddTruckPlateActivity::class.java)
        }
        // Each received bean is checked by plateNumbers against the current list. A duplicate is
        // rejected with a toast, and otherwise a copy of its plate, driver name and mobile is
        // appended.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddTruckBean>() {
            override fun onEvent(t: AddTruckBean) {
                RxKeyboardTool.hideSoftInput(this@JinXiaoTruckAddrActivity)
                //判断是否重复
                for (bean in plateTruckList) {
                    if(bean.plateNumbers == t.plateNumbers){
                        RxToast.info("不能添加重复车辆")
                        return
                    }
                }
                plateTruckList.add(AddTruckBean(t.plateNumbers, t.driverName, t.mobile))
                // Reaching five hides the add button, which is what keeps the list at five or
                // fewer.
                if(plateTruckList.size == 5){
                    findViewById<Button>(R.id.btnAddTruck).visibility = View.GONE
                }
                notifyAdapter()
            }
        })
    }
    /**
     * startcal is the calendar edited by the open picker. For a start pick, startCalender points
     * to the same object, so the later time selection also changes startCalender.
     */
    internal var startcal: Calendar? = null
    var startCalender: Calendar? = null

    /**
     * 时间选择器
     * @param textView
     */
    private fun showDateTimerPicker(textView: TextView,type: Int) {
        val calendar = Calendar.getInstance()
        var year: Int
        var month: Int
        var day: Int
        //设置默认日期
        if ( type== 1 && startCalender != null) {//选择结束时间
            year = startCalender!!.get(Calendar.YEAR)
            month = startCalender!!.get(Calendar.MONTH)
            day = startCalender!!.get(Calendar.DATE)

        } else {//默认开始时间或者未选择开始时间新增结束时间
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DATE)

        }
        // The lambda parameters shadow the outer year, month and day. startcal starts from the
        // current clock, so its seconds stay those of the moment the date was set, while hours and
        // minutes come from the time picker.
        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            startcal = Calendar.getInstance()
            startcal!!.set(Calendar.YEAR, year)
            startcal!!.set(Calendar.MONTH, month)
            startcal!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            if (type == 0) {
                //保存开始时间
                startCalender = startcal
            }
            //显示选择的日期
            val dateFormat = SimpleDateFormat(TIME_FORMAT)
            // The date is shown at once with the current clock time, so closing the time picker
            // without choosing still leaves a parseable full timestamp.
            val date = dateFormat.format(Date(startcal!!.timeInMillis))
            textView.text = date
            //日期选择完毕后再选择时间
            val timePickerDialog = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                startcal!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
                startcal!!.set(Calendar.MINUTE, minute)
                val dateFormat1 = SimpleDateFormat(TIME_FORMAT)
                val date1 = dateFormat1.format(Date(startcal!!.timeInMillis))
                textView.text = date1
            }, 0, 0, true)
            timePickerDialog.show()
        }, year, month, day)
        // 限制不能在今天之前
        val datePicker = datePickerDialog.datePicker
        // Subtracting one second keeps today selectable. Earlier hours of today can still be
        // picked in the time picker.
        datePicker.minDate = Date().time - 1000
        datePickerDialog.show()
    }
    private var dialog : Dialog? = null
    private var dialogView: View? = null
    /**
     * 显示vip提示框
     */
    private fun showVipUpDia(){
        // The dialog is built once and reused. The close button dismisses it, while "go on" opens
        // OpenVipActivity without dismissing it.
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog)
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
            val ivClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose)
            val btnGoOn = dialogView!!.findViewById<Button>(R.id.btnGoon)
            dialog!!.setContentView(dialogView!!)
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            val lp = dialog!!.window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp
            ivClose.setOnClickListener {
                dialog!!.dismiss()
            }
            btnGoOn.setOnClickListener {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }else{
            dialog!!.show()
        }
    }

    /**
     * TIME_FORMAT is shared by the picker display and the comparison, so the text the pickers
     * write always parses back here.
     */
    companion object {
        //获取比较的时间格式
        private val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * 比较两个时间差
         *
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @return 1：结束时间小于开始时间，2:开始时间等于结束时间，3：结束时间大于开始时间，0，出错
         */
        fun getTimeCompareSize(startTime: String, endTime: String): Int {
            // A new formatter is made per call. Text in any other pattern throws ParseException,
            // which is caught and leaves flag at 0.
            val myFmt2 = SimpleDateFormat(TIME_FORMAT)
            var flag = 0
            try {
                val date1 = myFmt2.parse(startTime).time
                val date2 = myFmt2.parse(endTime).time
                // For example, a start of 10:00:00 and an end of 09:30:00 on the same day give 1.
                // The same text on both sides gives 2, and the save handler accepts only 3.
                if (date2 < date1) {
                    flag = 1
                } else if (date2 == date1) {
                    flag = 2
                } else if (date2 > date1) {
                    flag = 3
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return flag
        }
    }

}
