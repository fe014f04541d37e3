/*
 * Collects a quick order against a factory: the factory, a stone type, a preload weight, a time, a
 * plate number and a settling customer. Picks made on other screens come back as RxBus events, one
 * subscription per bean type registered in init. Each handler writes into the selection fields,
 * which the goToLv listener checks before handing everything to the presenter. The presenter
 * answers through the QuickOrderView overrides here. The swich flag, set from the presenter's
 * contract-switch answer, decides whether the order uses a plain stone or a contract plus one of
 * its stones. Changing the factory clears the stone and contract picks, and recent factories and
 * plates are kept as short visible lists.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.jinxiaonew.HeTongChooseActivity
import com.pelterio.pay.adapter.AdapterCustomer
import com.pelterio.pay.adapter.AdapterHisOrderFac
import com.pelterio.pay.adapter.AdapterHisPlateNum
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.presenter.QuickOrderPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.QuickOrderView
import com.pelterio.pay.widget.DateTimePicker
import com.pelterio.pay.widget.FlowTagLayout
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment
import com.pelterio.pay.xiayou.activity.ChooseAddressActivity
import com.pelterio.pay.xiayou.activity.ChooseBuyerActivity
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

import kotlinx.android.synthetic.main.activity_quick_order.*

import java.text.SimpleDateFormat

/**
 * Acts as its own QuickOrderView, so presenter results such as customers, plate history, preload
 * weight and order outcome arrive through the override methods below.
 */
class QuickOrderActivity : BaseActivity<QuickOrderView, QuickOrderPresenter>(), QuickOrderView {
    override fun initPresenter() : QuickOrderPresenter {
        return QuickOrderPresenter()
    }


    var selectStoneVo: StoneVo? = null// 选中的料 非合同
    /**
     * Used only on the contract path; cleared whenever the factory changes and whenever a new
     * contract is picked.
     */
    var selectHeTongStoneVo: HeTongStonBean? = null
    var selectHeTongVo: HeTongBean? = null
    /**
     * True only after getSwichSuccess receives "1". The submit check also requires newSaleVersion
     * "1", so a stale true left from an earlier factory does not move a non new-sale factory onto
     * the contract path.
     */
    var swich: Boolean = false
    var selectedFacVo: FactoryVo? = null
    var customerAdapter: AdapterCustomer? = null
    var customerVoList: MutableList<CustomerVo> = arrayListOf()
    var selectedCustomerVo: CustomerVo? = null
    /**
     * settledId and addressId are passed to both order calls as they stand, so they stay empty
     * strings when no buyer or address was picked.
     */
    var settledId: String = ""
    var addressId: String = ""
    var buyerId: String = ""


    // 历史车牌号
    var adapterHisPlateNum: AdapterHisPlateNum? = null
    /**
     * hisOrderFacs holds the factory history read from shared preferences, while showHisOrderFacs
     * holds at most its first three entries for display.
     */
    var adapterHisOrderFac: AdapterHisOrderFac? = null
    /**
     * hisPlateNums holds every plate and showHisPlateNum at most the first six. The adapters are
     * bound to the show lists, so those lists are refilled in place rather than replaced.
     */
    var hisPlateNums: MutableList<String> = arrayListOf()
    var hisOrderFacs: MutableList<FactoryVo> = arrayListOf()
    // 要显示的
    var showHisOrderFacs: MutableList<FactoryVo> = arrayListOf()
    var showHisPlateNum: MutableList<String> = arrayListOf()

    /**
     * Rebuilds the customer choices for the tapped plate and drops any earlier selection. A
     * synthetic entry with customer_id -1 is placed ahead of the server list, so two server
     * customers give three tags with the personal entry at index 0.
     */
    override fun setCustomerList(t: MutableList<CustomerVo>) {
        selectedCustomerVo = null
        customerVoList.clear()
        // always true: the personal payment option is put first
        if ("home" == "home") {
            val customerVo = CustomerVo()
            customerVo.customer_id = -1
            customerVo.name = "个人支付"
            customerVoList.add(0, customerVo)
        }
        if (t.size > 0) {
            customerVoList.addAll(t)
        }

        customerLv.visibility = View.VISIBLE
        notifyCustomer()
        updateGoToView()
    }

    /**
     * Records the ordered factory in the history, newest first, when it is not among the visible
     * entries. Only showHisOrderFacs is checked, so a factory held only beyond the first three is
     * inserted again at the front.
     */
    override fun setOrderSuccess() {
        var hisOrderData = false
        for (facVo in showHisOrderFacs) {
            if (facVo.id == selectedFacVo!!.id) {
                hisOrderData = true
            }
        }
        if (!hisOrderData) {
            hisOrderFacs.add(0, selectedFacVo!!)
            showHisOrderFacs.add(0, selectedFacVo!!)
            // The JSON stored is the visible list, at most four entries at this point. The next
            // init therefore reloads a short history, and notifyHisOrderFacAdapter trims the
            // display back to three.
            RxSPTool.putString(context, "SP_HIS_ORDER_FAC", GsonBinder.toJsonStr(showHisOrderFacs))
        }

        notifyHisOrderFacAdapter()
    }

    override fun setOrderError() {
        hideLoading()
    }

    /**
     * Prefills the weight with the server's suggested amount. getPreStoneNum is requested on
     * startup and again after every factory change.
     */
    override fun setPreStoneNum(t: PreStoneNumVo) {
        weightEt.setText(t.preNum)
    }

    /**
     * Keeps every plate in order and shows a prefix. For example, eight plates show positions 0 to
     * 5, which are the same indices in hisPlateNums.
     */
    override fun getHisPlateNumSuccess(t: MutableList<HisPlateNumBean>?) {
        showHisPlateNum.clear()
        hisPlateNums.clear()
        for (hisPlateNumBean in t!!) {
            hisPlateNums.add(hisPlateNumBean.plateNumber)
        }
        if (hisPlateNums.size > 6) {
            showHisPlateNum.addAll(hisPlateNums.subList(0, 6))
        } else {
            showHisPlateNum.addAll(hisPlateNums)
        }
        notifyHisPlateNumAdapter()
    }

    /**
     * "1" enables the contract path and shows the contract picker; any other value disables it and
     * hides the picker.
     */
    override fun getSwichSuccess(t: String) {
        if("1"==t){
            swich = true
            selectroHeTong.visibility = View.VISIBLE
        }else{
            swich = false
            selectroHeTong.visibility = View.GONE
        }
    }

    /**
     * Reads the factory passed in the extras. For new-sale factories it asks whether contracts are
     * switched on; other factories also take their stone from the extras. It then wires the event
     * subscriptions and click handlers.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            selectedFacVo = GsonBinder.toObj(intent.extras!!.getString("facDetailVo"), FactoryVo::class.java)
        }
        if (selectedFacVo != null) {
            if ("1" == selectedFacVo?.newSaleVersion) {
                mPresenter.getContractConfigSwitch(selectedFacVo!!.id)
            }else{
                // Expects facStoneVo in the extras whenever facDetailVo describes a factory whose
                // newSaleVersion is not "1", because its name is read without a null check.
                selectStoneVo = GsonBinder.toObj(intent.extras!!.getString("facStoneVo"), StoneVo::class.java)
                selectroHeTong.visibility = View.GONE
                stoneNameTv.text = selectStoneVo!!.name
            }
            mPresenter.getPreStoneNum(selectedFacVo?.id.toString())
            facNameTv.text = selectedFacVo!!.facName
        }
        updateGoToView()
        selectFacRv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context, SelectFactoryOrderDialogFragment::class.java)
            }

        })
        // Registered sticky, so a factory posted before this screen subscribed is still delivered.
        // An event for the factory already selected returns early, which keeps the existing picks
        // intact.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<FactoryVo>() {
            override fun onEvent(t: FactoryVo?) {
                if (selectedFacVo != null && t!!.id == selectedFacVo!!.id) {
                    return
                }
                selectedFacVo = t!!
                facNameTv.text = t.facName

                // 每次都只能重新选择
                selectStoneVo = null
                stoneNameTv.text = ""
                mPresenter.getPreStoneNum(selectedFacVo!!.id)
                if ("1" == t.newSaleVersion) {
                    mPresenter.getContractConfigSwitch(selectedFacVo!!.id)
                }else{
                    selectroHeTong.visibility = View.GONE
                }
                //合同相关
                tvHeTong!!.setText("")
                selectHeTongVo = null
                selectHeTongStoneVo = null
            }

        })
        // A new contract resets both stone picks, so a stone must be chosen again for that
        // contract.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongBean>() {
            override fun onEvent(t: HeTongBean?) {
                selectHeTongVo = t
                selectStoneVo = null
                selectHeTongStoneVo = null
                stoneNameTv.text = ""
                tvHeTong!!.setText(t!!.contractName)
            }

        })
        // customerAdapter is only created in notifyCustomer, so this handler expects
        // setCustomerList to have run first. The tag is located by indexOf in customerVoList.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<CustomerVo>() {

            override fun onEvent(t: CustomerVo) {
                selectedCustomerVo = t
                customerAdapter!!.selectPosition(customerVoList.indexOf(t))
                updateGoToView()
            }
        })
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddressManageBean>() {

            override fun onEvent(t: AddressManageBean?) {
                tvAddressName!!.setText(t!!.address)
                addressId = t.id
            }
        })
        // Sets the plain stone and leaves any contract picks in place; the submit path chosen by
        // swich decides which pick is used.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<StoneVo>() {
            override fun onEvent(t: StoneVo?) {
                selectStoneVo = t
                stoneNameTv.text = selectStoneVo!!.name
            }
        })
        // 选择车牌 (SelectPlateNumActivity) hands the tapped history plate back
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HisPlateNumBean>() {
            override fun onEvent(t: HisPlateNumBean?) {
                plateNumTv.text = t!!.plateNumber
            }
        })
        // Only the stone name is shown; the contract id and price used by the order are read from
        // this bean at submit time.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongStonBean>() {

            override fun onEvent(t: HeTongStonBean?) {
                selectHeTongStoneVo = t
                stoneNameTv.text = selectHeTongStoneVo!!.stoneName
            }
        })
        // ChooseBuyerActivity posts the picked settled-in buyer, whose id lists its addresses and
        // goes with the order as settledId.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<BuyerMsgBean>() {
            override fun onEvent(t: BuyerMsgBean?) {
                buyerId = t!!.id
                settledId = t.id
            }
        })
        rlBuyer.setOnClickListener {
            RxActivityTool.skipActivity(context, ChooseBuyerActivity::class.java)
        }
        rlAddressChoose.setOnClickListener {
            // Addresses are listed per buyer, so the buyer id is required before opening the
            // chooser.
            if (buyerId.isEmpty()) {
                RxToast.info("请先选择购买方")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("id",buyerId)
            RxActivityTool.skipActivity(context, ChooseAddressActivity::class.java, bundle)
        }
        selectroHeTong.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂家")
                return@setOnClickListener
            }
            // The contract chooser opens only for new-sale factories, with cusId fixed to "1" and
            // the factory id as text.
            if ("1" == selectedFacVo!!.newSaleVersion) {
                val bundle = Bundle()
                bundle.putString("cusId", "1")
                bundle.putString("facId", selectedFacVo!!.id.toString())
                RxActivityTool.skipActivity(context, HeTongChooseActivity::class.java, bundle)
            }
        }
        selectStoneRv.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }
            // The stone list request goes to the presenter with the current factory id; the chosen
            // stone returns through the StoneVo or HeTongStonBean subscriptions.
            mPresenter.getJinXiaoStoneList(context, selectedFacVo!!.id)
        }
        weightEt.setSelection(weightEt.text.length)
        // Defaults the time to now, using the same pattern the DateTimePicker below writes back
        // into timeTv.
        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
        selectTimeRv.setOnClickListener {
            DateTimePicker(context, "yyyy-MM-dd HH:mm:ss", timeTv, false, true)
        }
        this.mPresenter.getHisPlateNum()

        // Loads the stored history before the first adapter build, so the visible list starts from
        // the saved factories.
        hisOrderFacs = GsonBinder.toList(RxSPTool.getString(context, "SP_HIS_ORDER_FAC"), FactoryVo::class.java)

        notifyHisOrderFacAdapter()

        selectPlateNumRv.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectPlateNumActivity::class.java)
        }
        // Validates in a fixed order and stops at the first failure with a toast: factory, then
        // stone or contract, then weight, then time, then settling customer.
        goToLv.setOnClickListener {
            MobclickAgent.onEvent(context, "placeAnOrder")
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }


            // New-sale factories need a contract and a contract stone when swich is on. Other
            // factories, and new-sale ones with swich off, need selectStoneVo instead.
            if ("1" == selectedFacVo!!.newSaleVersion && swich) {
                if (selectHeTongVo==null) {
                    RxToast.info("请选择合同")
                    return@setOnClickListener
                }
                if (selectHeTongStoneVo == null) {
                    RxToast.info("请选择料类")
                    return@setOnClickListener
                }
            } else {
                if (selectStoneVo == null) {
                    RxToast.info("请选择料类")
                    return@setOnClickListener
                }
            }
            // The empty check comes first; text that is not a number counts as 0.
            if (weightEt.text.toString().isEmpty()) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            // For example, "0.5" passes, while "0", "-3" and "abc" all stop here.
            if ((weightEt.text.toString().toFloatOrNull() ?: 0f) <= 0) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            if (timeTv.text.toString().isEmpty()) {
                RxToast.info("请选择时间")
                return@setOnClickListener
            }
            if (selectedCustomerVo == null) {
                RxToast.info("请选择结算方")
                return@setOnClickListener
            }
            // The order is sent only when isFastClick returns true. Loading is shown before the
            // call, and setOrderError hides it again.
            if (MyUtilJava.isFastClick()) {
                showLoading()
                // The contract path sends the contract stone's id converted with toInt, its price
                // and the contractId. The plain path sends the stone's offlineId and price.
                if ("1" == selectedFacVo!!.newSaleVersion && swich) {
                    this.mPresenter.jinxiaoAddOrder(
                        addressId,
                        settledId,
                        context,
                            selectHeTongStoneVo!!.stoneId.toInt(),
                        selectHeTongStoneVo!!.stoneName,
                            selectHeTongStoneVo!!.price,
                        weightEt.text.toString(),
                        selectedFacVo!!.id,
                        plateNumTv!!.text.toString(),
                        selectedCustomerVo,
                        timeTv!!.text.toString(),
                        selectHeTongStoneVo!!.contractId,etRemark!!.text.toString()
                    )

                } else {
                    mPresenter.addOrder(
                        addressId,
                        settledId,
                        context,
                        selectStoneVo!!.offlineId,
                        selectStoneVo!!.name,
                        selectStoneVo!!.price,
                        weightEt!!.text.toString(),
                        selectedFacVo!!.id,
                        plateNumTv!!.text.toString(),
                        selectedCustomerVo,
                        timeTv!!.text.toString(), etRemark!!.text.toString()
                    )
                }
            }

        }
    }

    /**
     * Refills the visible history from the first three entries of hisOrderFacs. The first call
     * creates the horizontal adapter and its click handler; later calls only refresh it.
     */
    private fun notifyHisOrderFacAdapter() {
        showHisOrderFacs.clear()
        if (hisOrderFacs.size > 3) {
            showHisOrderFacs.addAll(hisOrderFacs.subList(0, 3))
        } else {
            showHisOrderFacs.addAll(hisOrderFacs)
        }
        if (adapterHisOrderFac == null) {
            adapterHisOrderFac = AdapterHisOrderFac(R.layout.adapter_his_plate_num, showHisOrderFacs)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            facRcyView.layoutManager = linearLayoutManager
            facRcyView.adapter = adapterHisOrderFac
            adapterHisOrderFac!!.setOnItemClickListener { adapter, view, position ->
                if (selectedFacVo != null && showHisOrderFacs[position].id == selectedFacVo!!.id) {
                    return@setOnItemClickListener
                }
                facNameTv.text = showHisOrderFacs[position].facName
                selectedFacVo = showHisOrderFacs[position]
                // 每次都只能重新选择
                selectStoneVo = null
                stoneNameTv.text = ""
                mPresenter.getPreStoneNum(selectedFacVo!!.id)
                if ("1" == showHisOrderFacs[position].newSaleVersion) {
                    mPresenter.getContractConfigSwitch(selectedFacVo!!.id)
                }else{
                    selectroHeTong.visibility = View.GONE
                }
                //合同相关
                tvHeTong!!.setText("")
                selectHeTongVo = null
                selectHeTongStoneVo = null
            }
        } else {
            adapterHisOrderFac!!.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is created once on a three-column grid, so six plates fill two rows. Later calls
     * only refresh it.
     */
    private fun notifyHisPlateNumAdapter() {
        if (adapterHisPlateNum == null) {
            adapterHisPlateNum = AdapterHisPlateNum(R.layout.adapter_his_plate_num, showHisPlateNum)

            plateNumRcyView.layoutManager = GridLayoutManager(context, 3)
            plateNumRcyView.adapter = adapterHisPlateNum
            adapterHisPlateNum!!.setOnItemClickListener { adapter, view, position ->
                plateNumTv.text = hisPlateNums[position]
                if (selectedFacVo == null) {
                    RxToast.info("请选择厂区")
                    return@setOnItemClickListener
                }
                if (timeTv.text.toString().isEmpty()) {
                    RxToast.info("请选择时间")
                    return@setOnItemClickListener
                }

                mPresenter.getCustomerList(
                    selectedFacVo!!.id,
                    hisPlateNums[position], timeTv!!.text.toString()
                )

            }
        } else {
            adapterHisPlateNum!!.notifyDataSetChanged()
        }
    }


    /**
     * When AppConstant.My is set, this screen opens NewQuickOrderActivity and finishes itself.
     */
    override fun initEventAndData() {
        if (AppConstant.My) {
            RxActivityTool.skipActivityAndFinish(context, NewQuickOrderActivity::class.java)
        }
        weightEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int = R.layout.activity_quick_order

    override fun getTitleStr(): String = "快速下单"

    fun updateGoToView() {

    }

    /**
     * The first call creates the adapter and the tag listener with checked mode 0; later calls
     * replace the adapter's contents. The listener reads customerVoList by position, which matches
     * the tags because both are filled from the same list.
     */
    fun notifyCustomer() {
        if (customerAdapter == null) {
            customerAdapter = AdapterCustomer(context)
            customerFTLv.setTagCheckedMode(0)
            customerFTLv.setAdapter(customerAdapter)
            customerAdapter!!.onlyAddAll(customerVoList)
            customerFTLv.setOnTagClickListener(object : FlowTagLayout.OnTagClickListener {
                override fun onItemClick(parent: FlowTagLayout, view: View, position: Int) {
                    selectedCustomerVo = customerVoList[position]
                    customerAdapter!!.selectPosition(position)
                    updateGoToView()

                }

            })
        } else {
            customerAdapter!!.clearAndAddAll(customerVoList)
            customerAdapter!!.notifyDataSetChanged()
        }
    }


}
