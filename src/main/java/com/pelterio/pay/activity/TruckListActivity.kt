/*
 * Lists the trucks bound to the currently selected factory customer on two tabs (status "1" and
 * "0"), with auth_type filters, a plate-number search, VIP binding limits and a batch mode for
 * changing or deleting several trucks. Control starts with getCusoumerList, whose result arrives
 * in customerChoose; that picks selectFacVo and calls getTruckList, and the answer comes back in
 * setTruckList. setTruckList rebuilds the full, shown and counted lists, then calls notifyAdapter,
 * which builds the adapter once and afterwards only refreshes it. checkTruckVoList holds the batch
 * selection and is cleared before most reloads. RxBus events and the presenter's success callbacks
 * trigger further reloads, and all RxBus subscriptions are dropped in onDestroy.
 */
package com.pelterio.pay.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.hutool.core.util.NumberUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.TruckCustomerAdapter
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.TruckListPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.TruckListView
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOfTruckManageDialogFragment

import kotlinx.android.synthetic.main.activity_truck_list.*

class TruckListActivity : BaseActivity<TruckListView, TruckListPresenter>(), TruckListView {

    // Built lazily on the first notifyAdapter call around showTruckVoList; later calls only
    // notifyDataSetChanged, so showTruckVoList must be changed in place and never reassigned.
    var truckCustomerAdapter: TruckCustomerAdapter? = null

    // True while batch mode is on; setTruckList and the search handler use it to decide whether
    // rows show their check boxes.
    var canCarManage = false

    // Counters recomputed from zero in every setTruckList call over the full list: auth_type 0
    // goes to unAuthSize, 1 to unNormalSize, 2 to 5 to normalSize, and any other value is counted
    // nowhere.
    var normalSize = 0
    var unNormalSize = 0
    var unAuthSize = 0
    // truckVoList is the full sorted server result, showTruckVoList the filtered or searched
    // subset the adapter draws, and checkTruckVoList the batch selection, matched against rows by
    // plate number.
    var truckVoList: MutableList<TruckVo> = ArrayList<TruckVo>()
    var showTruckVoList: MutableList<TruckVo> = ArrayList<TruckVo>()
    var checkTruckVoList: MutableList<TruckVo> = ArrayList<TruckVo>()
    // Filled by customerChoose and handed to the factory picker dialog; an empty list makes the
    // picker show a toast instead.
    var factoryAllList: MutableList<CustomerChooseVo> = ArrayList<CustomerChooseVo>()

    // Customer whose offlineId and factoryId key every truck request; most reloads are skipped
    // while it or its offlineId is null.
    var selectFacVo: CustomerChooseVo? = null
    // Built on the first showVipUpDia call and reused afterwards.
    private var dialog: Dialog? = null
    private var dialogView: View? = null
    // Client-side filter code read by setTruckList: "" keeps all rows, "1" auth_type 2 to 5, "2"
    // auth_type 0, "3" auth_type 1; any tab switch resets it to "".
    var truckStatus: String = ""
    // Tab code sent with getTruckList and passed to the add and settings screens: tab 0 sets "1",
    // tab 1 sets "0"; it starts as "1" because tab 0 is added selected.
    var status: String = "1"

    private var tabStrs: Array<String>? = null

    override fun init(savedInstanceState: Bundle?) {
        // On API 21 and up the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            val decorView: View = window.getDecorView()
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            getWindow().setStatusBarColor(Color.TRANSPARENT)
        }

        // The first tab is added already selected, which matches the initial status "1" without
        // firing a reload.
        tabStrs = arrayOf("线上", "线下")
        //tab
        tl_carTab.addTab(tl_carTab.newTab().setText(tabStrs!![0]), true)
        tl_carTab.addTab(tl_carTab.newTab().setText(tabStrs!![1]), false)

        tl_carTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Both branches reset the filter and the selection and reload for the new status; tab
            // 1 also leaves batch mode and hides the manage entry and choose bar, so batch mode is
            // only reachable from tab 0.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    status = "1"
                    truckStatus = ""
                    ivCarManage.setVisibility(View.VISIBLE)
                    checkTruckVoList.clear()
                    if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                        mPresenter.getTruckList(
                            selectFacVo!!.offlineId,
                            selectFacVo!!.factoryId,
                            status
                        )
                    }
                } else {
                    status = "0"
                    truckStatus = ""
                    ivCarManage.setVisibility(View.GONE)
                    llCarChoose.setVisibility(View.GONE)
                    canCarManage = false
                    checkTruckVoList.clear()
                    if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                        mPresenter.getTruckList(
                            selectFacVo!!.offlineId,
                            selectFacVo!!.factoryId,
                            status
                        )
                    }
                    // Drops the bottom padding that batch mode reserves for the choose bar.
                    llNormal.setPadding(0, 0, 0, 0)
                }
                llCarManage.setVisibility(View.VISIBLE)
                tvFinish.setVisibility(View.GONE)
                // Hides check boxes on the rows shown now; the reload replaces them later through
                // setTruckList.
                for (vo in showTruckVoList) {
                    vo.setShowCheck(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        //筛选
        llCan.setOnClickListener {
            // The three filter buttons only set truckStatus and reload; the filtering itself
            // happens in setTruckList. For example llCan sets "1", which keeps rows with auth_type
            // 2 to 5.
            truckStatus = "1"

            if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                mPresenter.getTruckList(
                    selectFacVo!!.offlineId,
                    selectFacVo!!.factoryId,
                    status
                )
            }

        }

        llNone.setOnClickListener {
            truckStatus = "2"

            if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                mPresenter.getTruckList(
                    selectFacVo!!.offlineId,
                    selectFacVo!!.factoryId,
                    status
                )
            }

        }

        llTimeOut.setOnClickListener {
            truckStatus = "3"

            if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                mPresenter.getTruckList(
                    selectFacVo!!.offlineId,
                    selectFacVo!!.factoryId,
                    status
                )
            }

        }

        // Blue toolbar; its right text view is the add-truck button wired below.
        MyUtil.setBlueToolBar(this, viewActivity, "车辆")
        //加号
        blueRightTv.visibility = View.VISIBLE

        //完成
        tvFinish.setOnClickListener {
            // Leaves batch mode: empties the selection, clears every shown row's check and
            // check-box flags and restores the normal bar and padding.
            llNormal.setPadding(0, 0, 0, 0)
            checkTruckVoList.clear()
            canCarManage = false
            llCarManage.setVisibility(View.VISIBLE)
            tvFinish.setVisibility(View.GONE)
            llCarChoose.setVisibility(View.GONE)
            for (vo in showTruckVoList) {
                vo.setShowCheck(false)
                vo.setCheck(false)
            }
            notifyAdapter()
        }

        //车辆管理
        ivCarManage.setOnClickListener {
            // Enters batch mode with nothing selected; the 150 px bottom padding keeps the last
            // row above the choose bar that becomes visible.
            canCarManage = true

            checkTruckVoList.clear()
            llNormal.setPadding(0, 0, 0, 150)
            llCarManage.setVisibility(View.GONE)
            tvFinish.setVisibility(View.VISIBLE)
            llCarChoose.setVisibility(View.VISIBLE)

            for (vo in showTruckVoList) {
                vo.setShowCheck(true)
                vo.setCheck(false)
            }

            notifyAdapter()
        }

        // Applies the box's new state to every shown row and rebuilds the selection from the
        // checked rows, so unchecking leaves it empty.
        cbAllChoose.setOnClickListener {
            checkTruckVoList.clear()
            for (vo in showTruckVoList) {
                vo.setCheck(cbAllChoose.isChecked())

                if (vo.isCheck) checkTruckVoList.add(vo)
            }
            notifyAdapter()
        }

        //更换
        btnChange.setOnClickListener {
            // Change and delete both need at least one selected truck and only toast otherwise.
            if (checkTruckVoList.size == 0) {
                RxToast.info("请选择车辆")
                return@setOnClickListener
            }

            // Passes the selection as JSON together with the customer keys and name to
            // ChangeCarActivity.
            val change = Gson().toJson(checkTruckVoList)
            val bundle = Bundle()
            bundle.putString("change", change)
            bundle.putString("facId", selectFacVo!!.factoryId)
            bundle.putString("customerId", selectFacVo!!.offlineId)
            bundle.putString("facName", selectFacVo!!.facCusName)

            RxActivityTool.skipActivity(context, ChangeCarActivity::class.java, bundle)
        }

        //删除
        btnDelCar.setOnClickListener {
            if (checkTruckVoList.size == 0) {
                RxToast.info("请选择车辆")
                return@setOnClickListener
            }

            // Ids are collected as strings; the delete request is sent only after the user
            // confirms, and its result comes back in delSuccess.
            val ids = ArrayList<String>()
            for (vo in checkTruckVoList) ids.add(vo.id.toString())

            val dialog = RxDialogSureCancel(context)
            dialog.titleView.text = "提示"
            dialog.contentView.text = "确定删除车辆？"
            dialog.setSureListener {
                mPresenter.deleteTruckList(
                    selectFacVo!!.offlineId, selectFacVo!!.factoryId,
                    ids
                )
                dialog.dismiss()
            }
            dialog.setCancelListener { dialog.dismiss() }
            dialog.show()
        }


        blueRightTv.setOnClickListener {
            // Members whose configInfoId is neither 0 nor 4 have a limit: once the full list size
            // reaches bindingCar the upgrade dialog opens instead. For example, with bindingCar 3
            // and 3 trucks loaded the dialog opens.
            if (AppConstant.USER_VO.memberLevel.configInfoId != 0 && AppConstant.USER_VO.memberLevel.configInfoId != 4) {
                if (truckVoList.size >= AppConstant.USER_VO.memberLevel.bindingCar) {
                    //打开vip升级界面
                    showVipUpDia()
                    return@setOnClickListener
                }
            }

            MobclickAgent.onEvent(context, "vehicle")
            // Adding needs one of the two AppConstant flags and a chosen customer; status "0"
            // opens TruckEmpowerActivity and any other status opens TruckAddrActivity.
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                if (selectFacVo == null) {
                    RxToast.info("请先选择料厂，在对应料厂下新增车辆")
                    return@setOnClickListener
                }
                val bundle: Bundle = Bundle()
                bundle.putString("facId", selectFacVo!!.factoryId)
                bundle.putString("customerId", selectFacVo!!.offlineId)
                bundle.putString("facName", selectFacVo!!.facCusName)
                bundle.putString("status", status)
                bundle.putString("offline_id", selectFacVo!!.offlineId)
                if (status == "0") {//线下
                    RxActivityTool.skipActivity(
                        context,
                        TruckEmpowerActivity::class.java, bundle
                    )
                } else//线上
                {
                    RxActivityTool.skipActivity(context, TruckAddrActivity::class.java, bundle)
                }
            }
        }

        // Starts the load chain; the customers come back in customerChoose.
        mPresenter.getCusoumerList()

        // Sticky subscription, so an UpdateTruckListMsg posted before this screen existed is still
        // delivered; it clears the selection and reloads.
        val callback: RxBus.Callback<UpdateTruckListMsg> =
            object : RxBus.Callback<UpdateTruckListMsg>() {
                override fun onEvent(t: UpdateTruckListMsg) {
                    checkTruckVoList.clear()
                    if (selectFacVo != null && selectFacVo!!.offlineId != null) {
                        mPresenter.getTruckList(
                            selectFacVo!!.offlineId,
                            selectFacVo!!.factoryId,
                            status
                        )
                    }

                }
            }
        RxBus.getDefault().subscribeSticky(this, callback);

        //查询车辆
        searchTruckEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Runs only on the IME search action: rebuilds showTruckVoList from truckVoList by
            // plate substring, for example "12" keeps every plate containing "12", and empty text
            // restores all trucks. truckStatus is not reapplied here. Returning true consumes the
            // action; other actions return false and get default handling.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showTruckVoList.clear()
                    if (searchTruckEt.text == null || searchTruckEt.text.isEmpty()) {
                        showTruckVoList.addAll(truckVoList)
                    } else {
                        for (vo in truckVoList) {
                            if (vo.getPlate_number().contains(searchTruckEt.text.toString()))
                                showTruckVoList.add(vo)
                        }
                    }

                    // New rows get check boxes matching batch mode; their check flags and the
                    // selection stay as they were.
                    for (vo in showTruckVoList) {
                        vo.setShowCheck(canCarManage)
                    }

                    notifyAdapter()

                    return true
                }
                return false
            }
        })

        clearSearchIv.setOnClickListener {
            // Clearing the text does not fire the editor action, so the list stays filtered until
            // the next search.
            searchTruckEt.setText("")
        }

    }

    // Unregistering by this subscriber removes every RxBus callback this screen registered, sticky
    // ones included.
    override fun onDestroy() {
        super.onDestroy()
        selectFacVo = null
        factoryAllList.clear()
        RxBus.getDefault().unregister(this)
    }

    // MobclickAgent onResume and onPause are paired so page time is counted for this screen.
    override fun onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    override fun onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    override fun initEventAndData() {
        selectFacLv.setOnClickListener {
            // The picker opens only under the same AppConstant flags that allow adding trucks.
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                if (factoryAllList.size > 0) {
                    SelectFactoryOfTruckManageDialogFragment.newInstance(factoryAllList)
                        .show(supportFragmentManager, "truck")
                } else {
                    RxToast.info("您还不是任何厂家的客户")
                }
            }

        }

        // When a customer is picked it is stored in AppConstant.selectorCustomer, so
        // customerChoose and later visits prefer it. A customer with newSaleVersion "1" is handled
        // by JinXiaoTruckListActivity, which replaces this screen; otherwise the selection is
        // cleared and the list reloads.
        var callback: RxBus.Callback<CustomerChooseVo> =
            object : RxBus.Callback<CustomerChooseVo>() {
                override fun onEvent(t: CustomerChooseVo?) {
                    AppConstant.selectorCustomer = t
                    selectFacVo = AppConstant.selectorCustomer

                    if (selectFacVo!!.newSaleVersion == "1") {
                        RxActivityTool.skipActivityAndFinish(
                            context,
                            JinXiaoTruckListActivity::class.java
                        )
                    } else {
                        // 查询车辆列表
                        checkTruckVoList.clear()
                        if (t != null && t.offlineId != null) {
                            mPresenter.getTruckList(t.offlineId, t.factoryId, status)
                        }
                    }
                }

            }

        RxBus.getDefault().subscribe(this, callback)
    }

    //选择料厂客户
    override fun customerChoose(customerChooseVos: List<CustomerChooseVo>) {
        // Replaces the customer list. A non-null AppConstant.selectorCustomer wins over the first
        // entry, even when it is not in the new list; an empty list changes nothing.
        factoryAllList.clear()
        factoryAllList.addAll(customerChooseVos)

        if (factoryAllList.size > 0) {
            selectFacVo = if (AppConstant.selectorCustomer != null) {
                AppConstant.selectorCustomer
            } else {
                factoryAllList[0]
            }

            // Customers with newSaleVersion "1" belong to JinXiaoTruckListActivity, which replaces
            // this screen.
            if (selectFacVo!!.newSaleVersion == "1") {
                RxActivityTool.skipActivityAndFinish(context, JinXiaoTruckListActivity::class.java)
            }

            // 查询车辆列表
            if (selectFacVo!!.offlineId != null) {
                checkTruckVoList.clear()
                mPresenter.getTruckList(selectFacVo!!.offlineId, selectFacVo!!.factoryId, status)
            }
        }
    }

    override fun setFactoryList(t: List<FactoryOfManageVo>) {
    }

    override fun setTruckList(t: List<TruckVo>) {
        // Everything is rebuilt from scratch; sort() uses TruckVo's own Comparable ordering, so
        // the shown order follows it, and so does the search, which reads truckVoList.
        truckVoList.clear()
        showTruckVoList.clear()
        normalSize = 0
        unNormalSize = 0
        unAuthSize = 0

        truckVoList.addAll(t)
        truckVoList.sort()
        for (vo in truckVoList) {

            // An unknown truckStatus code matches no branch, so no rows are shown.
            when (truckStatus) {
                "" -> {
                    showTruckVoList.add(vo)
                }
                "1" -> {
                    if (vo.auth_type == 2 || vo.auth_type == 3
                        || vo.auth_type == 4 || vo.auth_type == 5
                    ) {
                        showTruckVoList.add(vo)
                    }
                }
                "2" -> {
                    if (vo.auth_type == 0) {
                        showTruckVoList.add(vo)
                    }
                }
                "3" -> {
                    if (vo.auth_type == 1) {
                        showTruckVoList.add(vo)
                    }
                }
            }

            // Counts always cover the full list, whatever the filter. For example auth_type values
            // 0, 1, 2 and 5 give unAuthSize 1, unNormalSize 1 and normalSize 2.
            when (vo.auth_type) {
                0 -> unAuthSize++
                1 -> unNormalSize++

                2, 3, 4, 5 -> normalSize++
            }
        }

        // While batch mode is on and rows exist, the batch bar stays up and each new row whose
        // plate matches a selected entry is re-checked; the filter buttons do not clear the
        // selection, so it can carry across a reload.
        if (showTruckVoList.size > 0 && canCarManage) {
            llCarManage.setVisibility(View.GONE)
            tvFinish.setVisibility(View.VISIBLE)

            for (vo in showTruckVoList) {
                vo.setShowCheck(canCarManage)
                for (vo1 in checkTruckVoList) {
                    if (vo.getPlate_number() == vo1.getPlate_number()) {
                        vo.setCheck(true)
                    }
                }
            }
        } else {
            // Otherwise each shown row's check flag is set to the current canCarManage value.
            for (vo in showTruckVoList) {
                vo.setCheck(canCarManage)
            }
        }

        normalSizeTv.text = "$normalSize 辆"
        unNormalSizeTv.text = "$unNormalSize 辆"
        unAuthSizeTv.text = "$unAuthSize 辆"
        facNameAndTruckSizeTv.text = "${selectFacVo?.name}"

        notifyAdapter()

        //开通vip按钮的点击事件
        rlCanBind.setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        tvCanUp.setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }

        setVipTag()

        // A RefreshMyInfoMsg triggers getUserInfo, whose answer reaches findUserInFoSuccess and
        // redraws the VIP banner.
        val callback = object : RxBus.Callback<RefreshMyInfoMsg>() {
            override fun onEvent(t: RefreshMyInfoMsg) {
                mPresenter.getUserInfo()
            }
        }
        RxBus.getDefault().subscribeSticky(this, callback)
    }

    // configInfoId 0 hides the banner. Levels 1 to 3 show a label and used/limit, with the used
    // count capped at bindingCar, so 5 trucks with a limit of 3 show "3/3". Level 4 shows the sum
    // of the three counters and hides the upgrade button. Any other level shows the banner without
    // updating its texts.
    private fun setVipTag() {
        if (AppConstant.USER_VO.memberLevel.configInfoId == 0) {
            rlCanBind.visibility = View.GONE
        } else {
            rlCanBind.visibility = View.VISIBLE
            val vipNum =
                if (truckVoList.size > AppConstant.USER_VO.memberLevel.bindingCar)
                    "" + AppConstant.USER_VO.memberLevel.bindingCar
                else
                    "" + truckVoList.size

            when (AppConstant.USER_VO.memberLevel.configInfoId) {
                1 -> {
                    tvVipTag.text = "普通会员  ·  "
                    tvCanBindUser.text = "可绑定车辆${vipNum}/${AppConstant.USER_VO.memberLevel.bindingCar}"
                }
                2 -> {
                    tvVipTag.text = "银矿会员  ·  "
                    tvCanBindUser.text = "可绑定车辆${vipNum}/${AppConstant.USER_VO.memberLevel.bindingCar}"
                }
                3 -> {
                    tvVipTag.text = "金矿会员  ·  "
                    tvCanBindUser.text = "可绑定车辆${vipNum}/${AppConstant.USER_VO.memberLevel.bindingCar}"
                }
                4 -> {
                    tvVipTag.text = "钻石会员  ·  "
                    tvCanBindUser.text = "已绑定车辆" +
                            NumberUtil.add(
                                normalSize,
                                unAuthSize,
                                unNormalSize
                            )
                    tvCanUp.visibility = View.GONE
                }
            }
        }
    }

    fun notifyAdapter() {
        // Select-all shows checked only when rows exist and the selection size equals the shown
        // row count.
        cbAllChoose.isChecked = showTruckVoList.size > 0 &&
                checkTruckVoList.size == showTruckVoList.size

        tvChooseNum.text = "" + checkTruckVoList.size
        // The delete button is clickable and red only while something is selected; otherwise it is
        // gray and not clickable.
        if (checkTruckVoList.size > 0) {
            btnDelCar.isClickable = true
            btnDelCar.setBackgroundResource(R.drawable.btn_red_line)
            btnDelCar.setTextColor(Color.parseColor("#FF5050"))

        } else {
            btnDelCar.isClickable = false
            btnDelCar.setBackgroundResource(R.drawable.btn_gray_line)
            btnDelCar.setTextColor(Color.parseColor("#BABBC0"))
        }

        // The first call builds the adapter and wires its listeners; later calls only refresh.
        if (truckCustomerAdapter == null) {
            truckCustomerAdapter = TruckCustomerAdapter(R.layout.adapter_truck, showTruckVoList)
            truckRcyView.setLayoutManager(LinearLayoutManager(context))
            truckRcyView.setAdapter(truckCustomerAdapter)

            truckCustomerAdapter!!.setOnItemClickListener(object :
                TruckCustomerAdapter.OnItemClickListener {

                //======自建车辆开关点击=====//
                override fun onClick(isChecked: Boolean, ctId: Int) {
                    if (!RxTool.isFastClick(1000)) {
                        if (isChecked) {
                            if (selectFacVo != null && selectFacVo!!.factoryId != null) {
                                mPresenter.updateTruchOffLine(
                                    selectFacVo!!.factoryId,
                                    ctId,
                                    "1",
                                    selectFacVo!!.offlineId
                                )
                            }
                            RxToast.info("车辆已启用")
                        } else {
                            if (selectFacVo != null && selectFacVo!!.factoryId != null) {
                                mPresenter.updateTruchOffLine(
                                    selectFacVo!!.factoryId,
                                    ctId,
                                    "0",
                                    selectFacVo!!.offlineId
                                )
                            }
                            RxToast.info("车辆已禁用")
                        }
                    }
                }
            })

            //设置点击事件
            truckCustomerAdapter!!.setOnItemChildClickListener { adapter, view, i ->

                when (view.id) {
                    R.id.truckSettingTv -> {
                        // On tab "1" the settings view opens TruckEmpowerActivity by route with
                        // the truck as JSON. On tab "0" the same view deletes that single truck
                        // after confirmation.
                        if (status == "1"){
                            val bundle: Bundle = Bundle()
                            bundle.putString("facId", selectFacVo!!.factoryId)
                            bundle.putString("customerId", selectFacVo!!.offlineId)
                            bundle.putString("facName", selectFacVo!!.facCusName)
                            bundle.putString("truckVo", GsonBinder.toJsonStr(showTruckVoList[i]))
                            bundle.putString("status", status)
                            bundle.putInt("size", showTruckVoList.size)
                            ARouter.getInstance()
                                    .build("/home/TruckEmpowerActivity")
                                    .with(bundle).navigation()
                        }else{
                            val dialog = RxDialogSureCancel(context)
                            dialog.titleView.text = "提示"
                            dialog.contentView.text = "确定删除该车辆？"
                            dialog.setSureListener {
                                mPresenter.deleteTruck(
                                    showTruckVoList[i].id.toString(), selectFacVo?.offlineId.toString(), selectFacVo!!.factoryId.toString(),status
                                )
                                dialog.dismiss()
                            }
                            dialog.setCancelListener { dialog.dismiss() }
                            dialog.show()
                        }
                    }

                    R.id.cbTruck -> {
                        // Flips the row's check flag. On uncheck, the first selected entry with
                        // the same plate is removed; the break stops the loop right after the list
                        // itself is modified, before the iterator is used again. On check the row
                        // is appended.
                        showTruckVoList[i].setCheck(!showTruckVoList[i].isCheck)
                        if (!showTruckVoList[i].isCheck) {
                            val it: MutableIterator<TruckVo> = checkTruckVoList.iterator()
                            while (it.hasNext()) {
                                val vo = it.next()
                                if (vo.getPlate_number() == showTruckVoList[i].getPlate_number()) {
                                    checkTruckVoList.remove(vo)
                                    break
                                }
                            }

                        } else checkTruckVoList.add(showTruckVoList[i])

                        notifyAdapter()
                    }

                    R.id.plusIv -> {

                        // Plus sends the truck's times plus one. Cut sends times minus one and
                        // does nothing at zero or below, so for example times 2 gives 3 or 1, and
                        // times 0 is never lowered.
                        var dialog = showTruckVoList[i].getTimes() + 1

                        mPresenter.empowerTruck(showTruckVoList[i], selectFacVo!!,dialog)
                    }
                    R.id.cutIv -> {
                        val dialog = showTruckVoList[i].getTimes()
                        if (dialog <= 0) return@setOnItemChildClickListener

                        mPresenter.empowerTruck(showTruckVoList[i], selectFacVo!!,dialog - 1)
                    }
                }
            }

        } else {
            truckCustomerAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_truck_list;
    }

    override fun initPresenter(): TruckListPresenter {
        return TruckListPresenter()
    }

    override fun getTitleStr(): String {
        return "";
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    // Redraws the banner from AppConstant.USER_VO; the passed UserVo is not read here.
    override fun findUserInFoSuccess(t: UserVo) {
        setVipTag()
    }

    override fun updateSuccess() {
        // After an update or add, the selection is cleared and the list reloads when a customer
        // with an offlineId is chosen.
        checkTruckVoList.clear()
        selectFacVo?.let {
            if (selectFacVo?.offlineId != null) {
                mPresenter.getTruckList(
                    selectFacVo!!.offlineId, selectFacVo!!.factoryId, status
                )
            }
        }
    }

    // Deleted trucks drop out of the next list, so the selection is cleared before reloading.
    override fun delSuccess() {
        RxToast.info("删除成功")

        checkTruckVoList.clear()
        mPresenter.getTruckList(
            selectFacVo!!.offlineId, selectFacVo!!.factoryId,status
        )
    }

    override fun addSuccess() {
        checkTruckVoList.clear()
        selectFacVo?.let {
            if (selectFacVo?.offlineId != null) {
                mPresenter.getTruckList(
                        selectFacVo!!.offlineId, selectFacVo!!.factoryId,status
                )
            }
        }


    }


    // The full-screen dialog is built once and reused. Both the close icon and the continue button
    // dismiss it, and continue also opens OpenVipActivity.
    private fun showVipUpDia() {
        if (dialog == null) {
            dialog = Dialog(context, R.style.fullscreen_dialog)

            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false)
            val ivPopClose = dialogView!!.findViewById<ImageView>(R.id.ivPopClose)
            val btnGoon = dialogView!!.findViewById<Button>(R.id.btnGoon)

            dialog!!.setContentView(dialogView!!)
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)

            // 设置弹出框的大小
            val params = dialog!!.window!!.attributes

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = params

            ivPopClose.setOnClickListener {
                dialog!!.dismiss()
            }

            btnGoon.setOnClickListener {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
                dialog!!.dismiss()
            }

            if (!dialog!!.isShowing) dialog!!.show()

        } else {
            dialog!!.show()
        }

    }
}
