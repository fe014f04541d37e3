/*
 * Shows the trucks registered under one selected customer or factory, with search, status filter
 * tabs, paging and a manage mode for selecting trucks in bulk to delete or transfer. In init the
 * activity wires its listeners and asks the presenter for the customer list. The customerChoose
 * callback then picks selectFacVo and calls refreData. That call leads to getTruckList, whose
 * result reaches setTruckList and then notifyAdapter. State shared across callbacks is
 * selectFacVo, page, authType, the displayed list showTruckVoList and the selection
 * checkTruckVoList. RxBus events can switch the customer, reload the list or reload user info, and
 * setVipTag redraws the membership banner from the global AppConstant.USER_VO.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.dialog.RxDialogSureCancel
import com.pelterio.pay.R
import com.pelterio.pay.activity.OpenVipActivity
import com.pelterio.pay.activity.TruckListActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryOfManageVo
import com.pelterio.pay.bean.JinXiaoTruckCustomerAdapter
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.bean.JinXiaoTruckVo.JinXiaoDataBean
import com.pelterio.pay.bean.TruckNumBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.eventmsg.UpdateTruckListMsg
import com.pelterio.pay.presenter.JinXiaoTruckListPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.view.JinXiaoTruckListView
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOfTruckManageDialogFragment
import kotlinx.android.synthetic.main.activity_truck_list_jinxiao.*

class JinXiaoTruckListActivity : BaseActivity<JinXiaoTruckListView, JinXiaoTruckListPresenter>(), JinXiaoTruckListView {
    private var tabStrs: Array<String>? = null
    // True while manage (multi-select) mode is on. ivCarManage sets it and tvFinish clears it.
    // setTruckList reads it to decide whether newly loaded rows show checkboxes and keep their
    // selection.
    var canCarManage = false

    //当前选择的客户
    var selectFacVo: CustomerChooseVo? = null
    // Stays null until the first notifyAdapter call creates it, which is why refreData only
    // notifies it through a safe call.
    var truckCustomerAdapter: JinXiaoTruckCustomerAdapter? = null
    // This list is handed to the adapter when the adapter is created. Afterwards the activity only
    // clears and refills it in place and then notifies the adapter.
    var showTruckVoList: MutableList<JinXiaoDataBean> = ArrayList()
    // Holds the trucks currently ticked in manage mode. Rows are matched against it by
    // plateNumber, both when re-ticking after a reload and when unticking a row.
    var checkTruckVoList: MutableList<JinXiaoDataBean> = ArrayList()
    // Total truck count from setTruckNum, shown only in the level 4 banner text.
    var carSize = ""
    // Page number of the list, starting at 1. refreData and notClearRefre reset it to 1 and
    // loadMore increments it. setTruckList replaces the list on page 1 and appends on any later
    // page.
    var page = 1
    // Filter sent with every getTruckList call. It stays empty until a tab is tapped: llTime sets
    // "1", llNot sets "2" and llCan sets "3".
    var authType = ""
    // Kept as digits because setVipTag parses it with toInt(). A non-numeric value would throw
    // there.
    var canUserNum = "0"
    // Customers from customerChoose, offered in the customer selection dialog.
    var factoryAllList: MutableList<CustomerChooseVo> = ArrayList()
    override fun getLayout(): Int {
        return R.layout.activity_truck_list_jinxiao
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): JinXiaoTruckListPresenter {
        return JinXiaoTruckListPresenter()
    }

    // Only wires listeners and starts the customer request. The truck list loads later, once
    // customerChoose or a CustomerChooseVo event has set selectFacVo.
    override fun init(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            // Lays the content out under a transparent status bar on Lollipop and later.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        MyUtil.setBlueToolBar(this, viewActivity, "车辆")
        blueRightTv.visibility = View.VISIBLE
        tvFinish.setOnClickListener {
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                // Leaves manage mode. It drops the 150 px bottom padding added on entry, empties
                // the selection, and hides and unticks every row's checkbox.
                llNormalJinXiao.setPadding(0, 0, 0, 0)
                checkTruckVoList.clear()
                canCarManage = false
                llCarManage.visibility = View.VISIBLE
                tvFinish.visibility = View.GONE
                llCarChoose.visibility = View.GONE
                for (truckVo in showTruckVoList) {
                    truckVo.showCheck = canCarManage
                    truckVo.check = canCarManage
                }
                notifyAdapter()
            }
        }
        ivCarManage.setOnClickListener(View.OnClickListener {
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                // Enters manage mode. It adds 150 px of bottom padding while the llCarChoose bar
                // is shown, then shows checkboxes on all loaded rows with every row unticked.
                llNormalJinXiao.setPadding(0, 0, 0, 150)
                canCarManage = true
                llCarManage.visibility = View.GONE
                tvFinish.visibility = View.VISIBLE
                llCarChoose.visibility = View.VISIBLE
                for (truckVo in showTruckVoList) {
                    truckVo.showCheck = canCarManage
                    truckVo.check = false
                }
                notifyAdapter()
                checkTruckVoList.clear()
            }
        })
        cbAllChoose.setOnClickListener(View.OnClickListener {
            // Rebuilds the selection from scratch using the checkbox's new state. Ticked selects
            // every loaded row and unticked leaves the selection empty. Only pages already loaded
            // are affected.
            checkTruckVoList.clear()
            for (truckVo in showTruckVoList) {
                truckVo.check = cbAllChoose.isChecked
                if (truckVo.check) {
                    checkTruckVoList.add(truckVo)
                }
            }
            notifyAdapter()
        })
        btnChange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Needs at least one selected truck. It passes the selection as JSON under
                // "change", together with the current customer's ids, to JinXiaoDelCarActivity, so
                // selectFacVo must already be set.
                if (checkTruckVoList.size == 0) {
                    RxToast.info("请选择车辆")
                    return
                }
                val gson = Gson()
                val bundle = Bundle()
                bundle.putString("change", gson.toJson(checkTruckVoList))
                bundle.putString("facId", selectFacVo!!.factoryId)
                bundle.putString("customerId", selectFacVo!!.offlineId)
                bundle.putString("facName", selectFacVo!!.facCusName)
                RxActivityTool.skipActivity(context, JinXiaoDelCarActivity::class.java, bundle)
            }
        })
        btnDelCar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //批量删除车辆
                if (checkTruckVoList.size == 0) {
                    RxToast.info("请选择车辆")
                    return
                }
                // Collects the ids of the selected trucks. The delete request goes out only after
                // the user confirms, and delSuccess then shows a toast and reloads everything.
                val strings = ArrayList<String>()
                for (truck in checkTruckVoList) {
                    strings.add(truck.id)
                }
                val dialog = RxDialogSureCancel(context)
                dialog.titleView.text = "提示"
                dialog.contentView.text = "确定删除车辆？"
                dialog.setSureListener {
                    mPresenter.deleteTruckList(
                        selectFacVo!!.offlineId, selectFacVo!!.factoryId, strings
                    )
                    dialog.dismiss()
                }
                dialog.setCancelListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        })
        blueRightTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //判断车辆数量
                if ((AppConstant.USER_VO.memberLevel.configInfoId != 0) && (AppConstant.USER_VO.memberLevel.configInfoId != 4)) {
                    if (showTruckVoList.size >= AppConstant.USER_VO.memberLevel.bindingCar) {
                        showVipUpDia()
                        return
                    }
                }

                //友盟统计
                MobclickAgent.onEvent(context, "vehicle")
                // A truck is always added under the selected customer. offlineId is sent twice,
                // under "customerId" and "offline_id".
                if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                    if (selectFacVo == null) {
                        RxToast.info("请先选择料厂，在对应料厂下新增车辆")
                        return
                    }
                    val bundle = Bundle()
                    bundle.putString("facId", selectFacVo!!.factoryId)
                    bundle.putString("customerId", selectFacVo!!.offlineId)
                    bundle.putString("facName", selectFacVo!!.facCusName)
                    bundle.putString("offline_id", selectFacVo!!.offlineId)
                    RxActivityTool.skipActivity(context, JinXiaoTruckAddrActivity::class.java, bundle)
                }
            }
        })
        // Starts the loading chain: the customer list arrives in customerChoose, which calls
        // refreData.
        mPresenter.getCusoumerList();
        //刷新车辆列表
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<UpdateTruckListMsg>() {
            override fun onEvent(t: UpdateTruckListMsg?) {
                refreData()
            }
        })
        llCan.setOnClickListener {
            // Tabs switch authType and reload page 1 while keeping the current rows, counters and
            // selection visible until the response replaces them.
            authType = "3"
            notClearRefre()
        }
        llTime.setOnClickListener {
            authType = "1"
            notClearRefre()
        }
        llNot.setOnClickListener {
            authType = "2"
            notClearRefre()
        }
        clearSearchIv.setOnClickListener {
            // Only empties the search box. The list is not reloaded until the next search action.
            searchTruckEt.setText("")
        }
        searchTruckEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action runs the query with the current text. Other
                // editor actions are left to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    notClearRefre()
                    return true
                }
                return false
            }
        })
    }

    // Replaces the cached customers, then prefers the globally remembered
    // AppConstant.selectorCustomer over the first entry. An empty list leaves selectFacVo
    // unchanged and loads nothing. newSaleVersion "2" opens TruckListActivity and finishes this
    // screen.
    override fun customerChoose(customerChooseVos: List<CustomerChooseVo>) {
        factoryAllList.clear()
        factoryAllList.addAll(customerChooseVos)
        if (factoryAllList.size > 0) {
            selectFacVo = if (AppConstant.selectorCustomer != null) AppConstant.selectorCustomer else factoryAllList.get(0)
            if (selectFacVo!!.newSaleVersion == "2") {
                RxActivityTool.skipActivityAndFinish(context, TruckListActivity::class.java)
            }
            if (selectFacVo!!.offlineId != null) {
                refreData()
            }
        }
    }

    // Reloads page 1 with the current search text and filter, but clears nothing locally.
    // setTruckList replaces the rows when the response arrives. Without a customer or offlineId,
    // no request is sent.
    fun notClearRefre() {
        page = 1
        if (selectFacVo == null || selectFacVo!!.offlineId == null) {
            return
        }
        mPresenter.getTruckList(
            selectFacVo!!.offlineId,
            selectFacVo!!.factoryId,
            searchTruckEt.text.toString(), page, authType
        )
    }

    // Refreshes after the batch delete so counters and rows match the server.
    override fun delSuccess() {
        RxToast.info("删除成功")
        refreData()
    }

    override fun updateSuccess() {
        refreData()
    }

    // Drops the selected customer and the cached customers, and removes every RxBus subscription
    // made with this activity. AppConstant.selectorCustomer is kept, so reopening restores the
    // last choice.
    override fun onDestroy() {
        super.onDestroy()
        selectFacVo = null
        factoryAllList.clear()
        RxBus.getDefault().unregister(this)
    }

    override fun initEventAndData() {
        //切换料厂
        selectFacLv.setOnClickListener {
            // Switching customers is allowed only under the AppConstant.My or ISZIZHANGHU flags.
            // With no customers, a toast is shown instead of the dialog.
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                if (factoryAllList.size <= 0) {
                    RxToast.info("您还不是任何厂家的客户")
                    return@setOnClickListener
                }
                SelectFactoryOfTruckManageDialogFragment.newInstance(factoryAllList).show(
                    supportFragmentManager,
                    "truck"
                )
            }
        }
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<CustomerChooseVo?>() {
            override fun onEvent(vo: CustomerChooseVo?) {
                // Each CustomerChooseVo event becomes both the global and the local selection
                // before the full reload, so later screens and reopenings start from it.
                AppConstant.selectorCustomer = vo
                selectFacVo = AppConstant.selectorCustomer
                if (selectFacVo!!.newSaleVersion == "2") {
                    RxActivityTool.skipActivityAndFinish(context, TruckListActivity::class.java)
                }
                refreData()
            }
        })
    }

    // Requests the next page with the same search text and filter. setTruckList appends the result
    // because page is then above 1.
    override fun loadMore() {
        page++
        if (selectFacVo == null || selectFacVo!!.offlineId == null) {
            return
        }
        mPresenter.getTruckList(
            selectFacVo!!.offlineId,
            selectFacVo!!.factoryId,
            searchTruckEt.text.toString(), page, authType
        )
    }

    // Full reset before fetching. It sets page 1, empties the selection and rows, and zeroes the
    // three counters at once. setTruckNum refills the counters later.
    override fun refreData() {
        page = 1
        checkTruckVoList.clear()
        normalSizeTv.text = "0 辆"
        unNormalSizeTv.text = "0 辆"
        unAuthSizeTv.text = "0 辆"
        showTruckVoList.clear()
        truckCustomerAdapter?.notifyDataSetChanged()
        if (selectFacVo == null || selectFacVo!!.offlineId == null) {
            return
        }
        mPresenter.getTruckList(
            selectFacVo!!.offlineId,
            selectFacVo!!.factoryId,
            searchTruckEt.text.toString(), page, authType
        )
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    override fun setFactoryList(t: MutableList<FactoryOfManageVo>) {

    }

    // On page 1 the rows are replaced and on later pages appended. A null result or null records
    // adds nothing. In manage mode, rows get checkboxes and are ticked again when their
    // plateNumber matches a selected truck. For example, if "A1" was selected and the reload
    // returns a new A1 record, that record is ticked. Otherwise every row's check is set to
    // canCarManage.
    override fun setTruckList(t: JinXiaoTruckVo?) {
        if (page == 1) {
            showTruckVoList.clear()
        }
        if (t != null && t.records != null) {
            showTruckVoList.addAll(t.records)
        }
        if (showTruckVoList.size > 0 && canCarManage) {
            canCarManage = true
            llCarManage.visibility = View.GONE
            tvFinish.visibility = View.VISIBLE
            for (truckVo in showTruckVoList) {
                truckVo.showCheck = canCarManage
                for (truckVoCheck in checkTruckVoList) {
                    if (truckVo.plateNumber == truckVoCheck.plateNumber) {
                        truckVo.check = true
                    }
                }
            }
        } else {
            for (truckVo in showTruckVoList) {
                truckVo.check = canCarManage
            }
        }
        facNameAndTruckSizeTv.text =
            selectFacVo?.name.toString()
        notifyAdapter()
        rlCanBind.setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        tvCanUp.setOnClickListener {
            RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
        }
        setVipTag()
        // On a RefreshMyInfoMsg, user info is fetched again, and findUserInFoSuccess then redraws
        // the banner.
        RxBus.getDefault().subscribeSticky(
            this,
            object : RxBus.Callback<RefreshMyInfoMsg?>() {
                override fun onEvent(refreshMyInfoMsg: RefreshMyInfoMsg?) {
                    mPresenter.getUserInfo()
                }
            })
    }

    // Membership id 0 hides the banner. Ids 1 to 3 show "usable/limit", and id 4 shows only
    // carSize and hides the upgrade link. Other ids leave the texts unchanged.
    private fun setVipTag() {
        if (AppConstant.USER_VO == null) {
            return
        }
        if (AppConstant.USER_VO.memberLevel.configInfoId == 0) {
            rlCanBind.visibility = View.GONE
        } else {
            rlCanBind.visibility = View.VISIBLE
            if (selectFacVo != null) {
                // For newSaleVersion "2", the count comes from the loaded rows instead of the
                // server total.
                if (selectFacVo!!.newSaleVersion == "2") {
                    canUserNum = "" + showTruckVoList.size
                }
            }
            // Caps the count at bindingCar and stores the result. For example, a total of "7" with
            // bindingCar 5 becomes "5", giving "可绑定车辆5/5".
            canUserNum =
                if (canUserNum.toInt() > AppConstant.USER_VO.memberLevel.bindingCar) (AppConstant.USER_VO.memberLevel.bindingCar).toString() + "" else canUserNum
            when (AppConstant.USER_VO.memberLevel.configInfoId) {
                1 -> {
                    tvVipTag.text = "普通会员  ·  "
                    tvCanBindUser.text = "可绑定车辆" + canUserNum + "/" + AppConstant.USER_VO.memberLevel.bindingCar
                }
                2 -> {
                    tvVipTag.text = "银矿会员  ·  "
                    tvCanBindUser.text = "可绑定车辆" + canUserNum + "/" + AppConstant.USER_VO.memberLevel.bindingCar
                }
                3 -> {
                    tvVipTag.text = "金矿会员  ·  "
                    tvCanBindUser.text = "可绑定车辆" + canUserNum + "/" + AppConstant.USER_VO.memberLevel.bindingCar
                }
                4 -> {
                    tvVipTag.text = "钻石会员  ·  "
                    tvCanBindUser.text = "已绑定车辆" + carSize
                    tvCanUp.visibility = View.GONE
                }
            }
        }
    }

    // Redraws the selection UI: the select-all state, the selected count, and the delete button's
    // clickability and colors. It then creates the adapter once or notifies the existing one.
    private fun notifyAdapter() {
        // Compares sizes only. With 3 rows and 3 selected the box is ticked. With 0 rows it is
        // always unticked.
        cbAllChoose.isChecked = showTruckVoList.size > 0 && checkTruckVoList.size == showTruckVoList.size
        tvChooseNum.text = "" + checkTruckVoList.size
        if (checkTruckVoList.size > 0) {
            btnDelCar.isClickable = true
            btnDelCar.setBackgroundResource(R.drawable.btn_red_line)
            btnDelCar.setTextColor(Color.parseColor("#FF5050"))
        } else {
            btnDelCar.isClickable = false
            btnDelCar.setBackgroundResource(R.drawable.btn_gray_line)
            btnDelCar.setTextColor(Color.parseColor("#BABBC0"))
        }
        if (truckCustomerAdapter == null) {
            // The click listeners are registered only here, once, when the adapter is built.
            truckCustomerAdapter = JinXiaoTruckCustomerAdapter(R.layout.adapter_truck_jinxiao, showTruckVoList)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = truckCustomerAdapter
            truckCustomerAdapter!!.setOnItemClickListener(object : JinXiaoTruckCustomerAdapter.OnItemClickListener {
                override fun onClick(isChecked: Boolean, ctId: String) {
                    // Toggles are passed on only when RxTool.isFastClick(1000) returns false, so
                    // repeated taps within 1000 ms are filtered.
                    if (!RxTool.isFastClick(1000)) {
                        // A checked switch sends status "1" (enabled) and an unchecked one sends
                        // "0" for that truck under the current customer.
                        if (isChecked) {
                            if (selectFacVo != null && selectFacVo!!.factoryId != null)
                                mPresenter.updateTruchOffLine(
                                    selectFacVo!!.factoryId,
                                    ctId, "1", selectFacVo!!.offlineId
                                )
                            RxToast.info("车辆已启用")
                        } else {
                            if (selectFacVo != null && selectFacVo!!.factoryId != null)
                                mPresenter.updateTruchOffLine(
                                    selectFacVo!!.factoryId,
                                    ctId, "0", selectFacVo!!.offlineId
                                )
                            RxToast.info("车辆已禁用")
                        }
                    }
                }
            })
            truckCustomerAdapter!!.setOnItemChildClickListener { adapter, view, i ->
                when (view.getId()) {
                    R.id.cbTruck -> {
                        // Flips the row's tick. Unticking removes the first selected entry with
                        // the same plateNumber, and ticking appends this row object.
                        showTruckVoList.get(i).check = !showTruckVoList.get(i).check
                        if (!showTruckVoList.get(i).check) {
                            // 如果未选中
                            for (truckVo in checkTruckVoList) {
                                if (truckVo.plateNumber == showTruckVoList.get(i).plateNumber) {
                                    checkTruckVoList.remove(truckVo)
                                    // Breaking right after the removal stops the for-each loop
                                    // from continuing over a list it has just modified, which
                                    // would throw ConcurrentModificationException.
                                    break
                                }
                            }
                        } else {
                            checkTruckVoList.add(showTruckVoList.get(i))
                        }
                        notifyAdapter()
                    }
                    R.id.cutIv -> {
                        // Lowers times by one through empowerTruck, stopping at 0. For example,
                        // times 2 requests 1, while times 0 sends nothing. plusIv has no upper
                        // bound here.
                        val localValue = showTruckVoList.get(i).times
                        if (localValue <= 0) {
                            return@setOnItemChildClickListener
                        }
                        mPresenter.empowerTruck(showTruckVoList.get(i), selectFacVo!!, localValue - 1)
                    }
                    R.id.plusIv -> mPresenter.empowerTruck(
                            showTruckVoList.get(i),
                            selectFacVo!!,
                            showTruckVoList.get(i).times + 1
                    )
                    R.id.truckSettingTv -> {
                        // Opens the empower screen with the truck as JSON and the number of rows
                        // currently loaded.
                        val bundle = Bundle()
                        bundle.putString("facId", selectFacVo!!.factoryId)
                        bundle.putString("customerId", selectFacVo!!.offlineId)
                        bundle.putString("facName", selectFacVo!!.facCusName)
                        bundle.putString("truckVo", GsonBinder.toJsonStr(showTruckVoList.get(i)))
                        bundle.putInt("size",showTruckVoList.size)
                        RxActivityTool.skipActivity(
                            context,
                            JinXiaoTruckEmpowerActivity::class.java,
                            bundle
                        )
                    }
                    else -> {
                    }
                }
            }
        } else {
            truckCustomerAdapter?.notifyDataSetChanged()
        }
    }

    override fun setTruckNum(t: TruckNumBean?) {
        // A null result or null fields show as 0. The total feeds both carSize and canUserNum
        // before the banner is redrawn.
        normalSizeTv.text = "" + (t?.canTruck ?: 0) + " 辆"
        unNormalSizeTv.text = "" + (t?.expireTruck ?: 0) + " 辆"
        unAuthSizeTv.text = "" + (t?.notTruck ?: 0) + " 辆"
        carSize = (t?.totalTruck ?: 0).toString()
        canUserNum = (t?.totalTruck ?: 0).toString()
        setVipTag()
    }

    override fun addSuccess() {
        refreData()
    }

    override fun findUserInFoSuccess(t: UserVo?) {
        // The argument is not read. The banner is redrawn from AppConstant.USER_VO.
        setVipTag()
    }

    private var dialog: Dialog? = null
    private var dialogView: View? = null
    // The full-screen upgrade dialog is built on first use and reused afterwards. Close only
    // dismisses it, while the continue button opens OpenVipActivity and then dismisses.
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
            val li = dialog!!.window!!.attributes
            li.width = WindowManager.LayoutParams.MATCH_PARENT
            li.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = li
            ivPopClose.setOnClickListener { dialog!!.dismiss() }
            btnGoon.setOnClickListener {
                RxActivityTool.skipActivity(context, OpenVipActivity::class.java)
                dialog!!.dismiss()
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        } else {
            dialog!!.show()
        }
    }
}
