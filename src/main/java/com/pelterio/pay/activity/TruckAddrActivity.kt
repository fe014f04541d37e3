/*
 * Collects trucks posted on RxBus from AddTruckPlateActivity into plateTruckList, shown through a
 * rebuilt AddTruckListApter. The user picks one authorisation with the radio group. save turns it,
 * plus the optional range and count, into the presenter's addTruck call. TruckEmpowerView
 * callbacks either post a sticky refresh and close, or open the membership prompt on vipError.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxKeyboardTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.AddTruckListApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.AddTruckBean
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.TruckEmpowerPresenter
import com.pelterio.pay.view.TruckEmpowerView
import com.pelterio.pay.widget.DateTimePicker
import com.pelterio.pay.widget.TruckMessageDialog

import kotlinx.android.synthetic.main.activity_truck_add_jinxiao.*

/**
 * 新增车辆 (online trucks, TruckListActivity): up to five trucks from AddTruckPlateActivity, one
 * authorisation for all of them (forbidden, unlimited, or a time range and/or a count), sent in one
 * batch. Extras facId, customerId, facName, status. Shares the layout of JinXiaoTruckAddrActivity;
 * its "can order" box does not apply here.
 */
class TruckAddrActivity : BaseActivity<TruckEmpowerView, TruckEmpowerPresenter>(), TruckEmpowerView {

    // These defaults are replaced from the extras in init.
    var facId = "0"
    var customerId = "0"
    var status = "1"
    // Stays NONE until a radio is checked. save treats NONE like FIX, so a range or a count is
    // still required.
    var authType = TRUCK_AUTH_TYPE_NONE
    val plateTruckList = ArrayList<AddTruckBean>()
    private var vipDialog: Dialog? = null

    override fun initPresenter() = TruckEmpowerPresenter()

    override fun getLayout() = R.layout.activity_truck_add_jinxiao

    override fun getTitleStr() = "新增车辆"

    override fun init(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The non-null assertions make a missing facId or customerId throw when the screen opens.
        // status alone has a default.
        facId = intent.extras!!.getString("facId")!!
        customerId = intent.extras!!.getString("customerId")!!
        status = intent.extras!!.getString("status") ?: "1"
        tvCusName.text = intent.extras!!.getString("facName")
        // The shared layout's order box is hidden, as it does not apply to this screen.
        cbCanOrder.visibility = View.GONE
        empowerTipTv.text = resources.getString(R.string.empower_tip_fix)
    }

    override fun initEventAndData() {
        empowerRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.optionForbidden -> setAuth(TRUCK_AUTH_TYPE_FORBIDDEN, View.GONE, R.string.empower_tip_forbidden)
                R.id.optionForever -> setAuth(TRUCK_AUTH_TYPE_FOREVER, View.GONE, R.string.empower_tip_forevet)
                R.id.optionFix -> setAuth(TRUCK_AUTH_TYPE_FIX, View.VISIBLE, R.string.empower_tip_fix)
            }
        }
        startTimeLv.setOnClickListener { DateTimePicker(context, TruckEmpowerActivity.TIME_FORMAT, startTimeTv, false) }
        endTimeLv.setOnClickListener { DateTimePicker(context, TruckEmpowerActivity.TIME_FORMAT, endTimeTv, false) }
        clearEmpowerTv.setOnClickListener {
            startTimeTv.text = ""
            endTimeTv.text = ""
            // The count field is an EditText, so its Editable is cleared in place.
            empowerTimesTv.text.clear()
        }
        ivMessage.setOnClickListener { TruckMessageDialog(context).showDialog() }
        btnAddTruck.setOnClickListener { RxActivityTool.skipActivity(context, AddTruckPlateActivity::class.java) }
        // A normal subscription, not sticky: only trucks posted after this point are added.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddTruckBean>() {
            override fun onEvent(t: AddTruckBean) {
                RxKeyboardTool.hideSoftInput(this@TruckAddrActivity)
                // Plates are compared exactly; a second entry of the same plate is refused.
                if (plateTruckList.any { it.plateNumbers == t.plateNumbers }) {
                    RxToast.info("不能添加重复车辆")
                    return
                }
                // A fresh bean with just the three fields is stored, not the posted object.
                plateTruckList.add(AddTruckBean(t.plateNumbers, t.driverName, t.mobile))
                // The fifth truck hides the add button; a delete shows it again.
                if (plateTruckList.size == 5) btnAddTruck.visibility = View.GONE
                notifyAdapter()
            }
        })
        btnAddJinXiao.setOnClickListener {
            // A second tap within 2000 ms does not save again.
            if (!RxTool.isFastClick(2000)) save()
        }
    }

    private fun setAuth(type: Int, fixVisibility: Int, tipRes: Int) {
        authType = type
        fixEmpowerLv.visibility = fixVisibility
        empowerTipTv.text = resources.getString(tipRes)
    }

    /**
     * Same rules as TruckEmpowerActivity: unless forbidden or unlimited, a range (end after start)
     * gives TIME, a count TIMES, both FIX, and at least one of them is required.
     */
    private fun save() {
        val times = empowerTimesTv.text.toString()
        var authDate = ""
        // Forbidden and unlimited skip all checks and send an empty date with whatever count is
        // typed.
        if (authType != TRUCK_AUTH_TYPE_FORBIDDEN && authType != TRUCK_AUTH_TYPE_FOREVER) {
            val startTime = startTimeTv.text.toString()
            val endTime = endTimeTv.text.toString()
            if (!RxDataTool.isEmpty(startTime) && !RxDataTool.isEmpty(endTime)) {
                if (TruckEmpowerActivity.getTimeCompareSize(startTime, endTime) != 3) {
                    RxToast.info("请选择结束时间大于开始时间")
                    return
                }
                authDate = "$startTime - $endTime"
                // Example: a range plus count "3" gives TIME here, then FIX below; count "3" alone
                // gives TIMES; neither shows the toast. The chosen type stays in authType even if
                // save then stops on an empty list.
                authType = TRUCK_AUTH_TYPE_TIME
            }
            if (!RxDataTool.isEmpty(times)) {
                authType = if (authDate.isEmpty()) TRUCK_AUTH_TYPE_TIMES else TRUCK_AUTH_TYPE_FIX
            }
            // A count of "0" or text that is not a number counts as no count, unless a range is
            // set.
            if (authDate.isEmpty() && RxDataTool.stringToInt(times) <= 0) {
                RxToast.info("授权时间和授权次数不能同时为空")
                return
            }
        }
        if (plateTruckList.isEmpty()) {
            RxToast.info("请先添加车辆")
            return
        }
        // The whole list goes as one JSON array, so all trucks share the same authorisation.
        mPresenter.addTruck(status, Gson().toJson(plateTruckList), facId, customerId, authType, times, authDate, "1")
    }

    // Builds a new adapter each time the list changes instead of notifying the old one, so the
    // delete handler always works on current positions.
    private fun notifyAdapter() {
        val adapter = AddTruckListApter(R.layout.item_add_truck, plateTruckList)
        rlvTruckList.layoutManager = LinearLayoutManager(context)
        rlvTruckList.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDelTruck) {
                plateTruckList.removeAt(position)
                // After a removal fewer than five trucks remain, so adding is allowed again.
                btnAddTruck.visibility = View.VISIBLE
                notifyAdapter()
            }
        }
    }

    override fun addSuccess() {
        RxToast.info("添加成功")
        // Sticky, so the list screen gets the refresh even if it subscribes after this one closes.
        RxBus.getDefault().postSticky(UpdateTruckListMsg())
        onBackIv()
    }

    override fun isBind() {
    }

    override fun delSuccess() {
    }

    override fun vipError() {
        // The dialog is built once and reused on later VIP errors.
        if (vipDialog == null) {
            val dialog = Dialog(context, R.style.fullscreen_dialog)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
            dialog.setContentView(view)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.findViewById<ImageView>(R.id.ivPopClose).setOnClickListener { dialog.dismiss() }
            view.findViewById<Button>(R.id.btnGoon).setOnClickListener {
                // Opens the VIP screen and leaves the dialog showing.
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
            }
            vipDialog = dialog
        }
        vipDialog!!.show()
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }
}
