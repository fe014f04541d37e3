/*
 * Drives a quick-order form where the user picks a factory, customer, optional contract, stone,
 * preset weight, time, buyer, address and up to five plates, then submits through
 * QuickOrderPresenter. Screens opened from here hand their choice back as RxBus events. Each
 * subscription in init stores the value in a field, updates the matching text view and clears any
 * selections that depend on it. Presenter callbacks such as setPreStoneNum, getSwichSuccess and
 * setOrderError write their results into the same fields and views. The swich flag, set only by
 * getSwichSuccess, decides whether the stone must come from a contract and which presenter order
 * call the submit button uses.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.jinxiaonew.HeTongChooseActivity
import com.pelterio.pay.adapter.QuickOrderHisCarApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.HisCarChooseBean
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.presenter.QuickOrderPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.QuickOrderView
import com.pelterio.pay.widget.DateTimePicker
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment
import com.pelterio.pay.xiayou.activity.ChooseAddressActivity
import com.pelterio.pay.xiayou.activity.ChooseBuyerActivity
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

import kotlinx.android.synthetic.main.activity_newquick_order.*

import java.text.SimpleDateFormat

/**
 * 快速下单
 */
class NewQuickOrderActivity : BaseActivity<QuickOrderView, QuickOrderPresenter>(), QuickOrderView {

    /**
     * Factory whose id every presenter call and child screen here uses; null until the intent
     * extra or a FactoryVo event sets it, and the click handlers that need it check for null
     * first.
     */
    var selectedFacVo: FactoryVo? = null
    var customerVoList: List<CustomerVo> = ArrayList()
    /**
     * Changing the customer through the first CustomerVo subscription clears the contract and both
     * stone selections, since those are chosen per customer.
     */
    var selectorCustomerVo: CustomerVo? = null//客户类
    /**
     * settledId and buyerId both receive the id from the BuyerMsgBean event; settledId goes into
     * the order calls, while buyerId gates and feeds the address screen.
     */
    var settledId = ""
    /**
     * Stays empty until an address event arrives and is passed to the order calls as is;
     * submission does not check it.
     */
    var addressId = ""
    var buyerId = ""
    /**
     * Plain stone from StoneChooseActivity; required on the non-contract path, and also what sends
     * factories 424 and 358 to the stone-based order call.
     */
    var selectStoneVo: StoneVo? = null//料类
    var selectHeTongVo: HeTongBean? = null
    /**
     * Contract stone from HeTongStoneActivity; required when newSaleVersion is "1" and swich is
     * on.
     */
    var selectHeTongStoneVo: HeTongStonBean? = null//料类
    /**
     * Plate history, read once in init from the SP_PLATE_NUM preference.
     */
    var hisPlateNums: List<String> = ArrayList()
    var chooseHisCarApter: QuickOrderHisCarApter? = null
    /**
     * Plates for this order, shared by the plate dialog, the history screen event and the grid
     * adapter; submission needs at least one.
     */
    var carChooseList: ArrayList<HisCarChooseBean> = ArrayList()//选中车牌

    /**
     * Hides the loading indicator that the submit handler shows before calling the presenter.
     */
    override fun setOrderError() {
        hideLoading()
    }

    override fun setCustomerList(t: MutableList<CustomerVo>) {

    }

    /**
     * Prefills the weight with the factory's preset number, which is requested in init and again
     * on every factory change.
     */
    override fun setPreStoneNum(t: PreStoneNumVo) {
        weightEt.setText(t.preNum)
    }

    override fun getHisPlateNumSuccess(t: MutableList<HisPlateNumBean>?) {
    }

    override fun setOrderSuccess() {

    }

    override fun refreData() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_newquick_order
    }

    /**合同下单 start*/
    var swich = false

    /**
     * "1" turns contract mode on and shows the contract row, and any other value turns it off. The
     * flag keeps its last value until this runs again, so after switching to another "1" factory
     * the old value holds until the new reply arrives.
     */
    override fun getSwichSuccess(t: String) {
        if (t == "1") {
            swich = true
            selectroHeTong.visibility = View.VISIBLE
        } else {
            swich = false
            selectroHeTong.visibility = View.GONE
        }
    }

    override fun initPresenter(): QuickOrderPresenter {
        return QuickOrderPresenter()
    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String {
        return "快速下单"
    }

    override fun init(savedInstanceState: Bundle?) {
        // The factory arrives as a JSON string under "facDetailVo" and is parsed only when the
        // intent has extras.
        if (intent.extras != null) {
            selectedFacVo = GsonBinder.toObj(intent.extras!!.getString("facDetailVo"), FactoryVo::class.java)
        }

        if (selectedFacVo != null) {
            // Only newSaleVersion "1" factories ask for the contract switch; others hide the
            // contract row at once, and swich keeps its initial false.
            if (selectedFacVo?.newSaleVersion == "1"){
                mPresenter.getContractConfigSwitch(selectedFacVo!!.id)
            }else{
                selectroHeTong.visibility = View.GONE
            }
            mPresenter.getPreStoneNum(selectedFacVo!!.id)
            facNameTv.text = selectedFacVo!!.facName
        }
        // Moves the cursor to the end of any weight text already present.
        weightEt.setSelection(weightEt.text.length)
        // The order time defaults to now, in the same pattern the date picker uses.
        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))


        selectFacRv.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectFactoryOrderDialogFragment::class.java)
        }

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<FactoryVo>() {
            override fun onEvent(t: FactoryVo?) {
                // Choosing the same factory id again returns early, so current selections survive.
                if (selectedFacVo != null && t!!.id == selectedFacVo!!.id) {
                    return
                }
                selectedFacVo = t!!
                facNameTv.text = t.facName

                // A different factory invalidates the stone, customer and contract, so all are
                // cleared and the preset weight and contract switch are fetched again for the new
                // id.
                selectStoneVo = null
                stoneNameTv.text = ""
                customerTv.text = ""
                selectorCustomerVo = null
                mPresenter.getPreStoneNum(selectedFacVo!!.id)

                if (t.newSaleVersion == "1"){
                    mPresenter.getContractConfigSwitch(selectedFacVo!!.id)
                }else{
                    selectroHeTong.visibility = View.GONE
                }

                tvHeTong.text = ""
                selectHeTongVo = null
                selectHeTongStoneVo = null
            }
        })

        // 选择合同
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongBean>() {
            // A new contract clears both stone selections, since any stone chosen earlier may not
            // belong to it.
            override fun onEvent(t: HeTongBean?) {
                selectHeTongVo = t
                // 清空对应的数值
                selectStoneVo = null
                selectHeTongStoneVo = null
                stoneNameTv.text = ""
                tvHeTong.text = t!!.contractName
            }
        })

        //有历史车牌
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ArrayList<HisCarChooseBean>>() {
            override fun onEvent(t: ArrayList<HisCarChooseBean>) {
                // The history screen posts the full chosen list, which replaces the current one. A
                // list of more than five is refused with a toast and leaves the grid empty; for
                // example, six plates give an empty grid and three plates replace whatever was
                // there.
                carChooseList.clear()
                if (t.size > 5) {
                    RxToast.info("最多添加五辆车")
                    notifyAdapter()
                    return
                }
                if (carChooseList.size < 1) {
                    carChooseList.addAll(t)
                } else {
                    for (hisCarBean in t) {
                        if (!Gson().toJson(carChooseList).toString().contains(hisCarBean.plateNum)) {
                            carChooseList.add(hisCarBean)
                        }
                    }
                }
                notifyAdapter()
            }
        })

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<CustomerVo>() {
            // Contract and stones depend on the customer, so a new customer clears them along with
            // the contract label.
            override fun onEvent(t: CustomerVo?) {
                customerTv.text = t!!.name
                selectorCustomerVo = t
                selectStoneVo = null
                selectHeTongStoneVo = null
                stoneNameTv.text = ""
                tvHeTong.text = ""
                selectHeTongVo = null
            }
        })

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<StoneVo>() {
            override fun onEvent(t: StoneVo?) {
                // Both the plain-stone and contract-stone events write stoneNameTv, so the label
                // shows whichever arrived last; neither one clears the other field.
                selectStoneVo = t
                stoneNameTv.text = selectStoneVo!!.name
            }
        })

        //合同料
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongStonBean>() {
            override fun onEvent(t: HeTongStonBean?) {
                selectHeTongStoneVo = t
                stoneNameTv.text = selectHeTongStoneVo!!.stoneName
            }
        })

        //客户
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<CustomerVo>() {
            override fun onEvent(t: CustomerVo) {
                customerTv.text = t.name
                selectorCustomerVo = t
            }
        })

        //地址列表选取地址
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddressManageBean>() {
            // The address id is kept for the order calls, and the label shows the address text.
            override fun onEvent(t: AddressManageBean?) {
                tvAddressName.text = t!!.address
                addressId = t.id
            }
        })

        selectroHeTong.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂家")
                return@setOnClickListener
            }
            if (selectorCustomerVo == null) {
                RxToast.info("请先选择客户")
                return@setOnClickListener
            }
            // Only newSaleVersion "1" factories open the contract list; for others the tap does
            // nothing once the checks pass.
            if (selectedFacVo!!.newSaleVersion == "1") {
                val bundle = Bundle()
                // The customer is identified to the contract screen by its offline_id.
                bundle.putString("cusId", selectorCustomerVo!!.offline_id.toString())
                bundle.putString("facId", selectedFacVo!!.id.toString())
                RxActivityTool.skipActivity(context, HeTongChooseActivity::class.java, bundle)
            }
        }

        selectStoneRv.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂家")
                return@setOnClickListener
            }
            if (selectorCustomerVo == null) {
                RxToast.info("请先选择客户")
                return@setOnClickListener
            }
            // For newSaleVersion "1" with the contract switch on, the stone comes from the chosen
            // contract, so a contract must exist first.
            if (selectedFacVo!!.newSaleVersion == "1" && swich){

                if (selectHeTongVo == null){
                    RxToast.info("请先选择合同")
                    return@setOnClickListener
                }

                val bundle = Bundle()
                bundle.putString("contractId",selectHeTongVo!!.contractId.toString())
                bundle.putString("facId",selectedFacVo!!.id.toString())
                bundle.putString("cusId", selectorCustomerVo!!.offline_id.toString())
                RxActivityTool.skipActivity(context, com.pelterio.pay.activity.jinxiaonew.HeTongStoneActivity::class.java, bundle)
            }else{
                val bundle = Bundle()
                var orderId = ""
                // Passes the earlier plain stone's orderId, or an empty string when there is no
                // stone or its orderId is empty.
                if (selectStoneVo != null && !TextUtils.isEmpty(selectStoneVo!!.orderId)) {
                    orderId = selectStoneVo!!.orderId.toString()
                }
                // havaHetong tells the stone screen whether a contract is selected, which can be
                // true here when the contract switch is off.
                if (selectHeTongVo != null){
                    bundle.putBoolean("havaHetong",true)
                }else{
                    bundle.putBoolean("havaHetong",false)
                }
                bundle.putString("orderId", orderId)
                bundle.putString("facId", selectedFacVo!!.id.toString())
                RxActivityTool.skipActivity(context, StoneChooseActivity::class.java, bundle)
            }
        }
        weightEt.setSelection(weightEt.text.length)

        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
        selectTimeRv.setOnClickListener {
            DateTimePicker(context, "yyyy-MM-dd HH:mm:ss", timeTv, false, true)
        }

        // Plate history is stored as a JSON string list under the SP_PLATE_NUM key.
        hisPlateNums = GsonBinder.toList(RxSPTool.getString(context, "SP_PLATE_NUM"), String::class.java)

        selectPlateNumRv.setOnClickListener {
            SelectPlateNumDialog(context, hisPlateNums as MutableList<String>?)
                .setItemClickListener(object : BaseRecycleViewAdapter.ItemClickListener {
                    override fun onItemClick(position: Int, text: String) {
                        // Each dialog pick appends a plate tagged with its 1-based position in the
                        // history list (position 0 gives 1), then redraws the grid.
                        carChooseList.add(HisCarChooseBean(position + 1, text))
                        notifyAdapter()
                    }
                })
        }

        // ChooseBuyerActivity posts the picked settled-in buyer, whose id lists its addresses and
        // goes with the order as settledId.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<BuyerMsgBean>() {
            override fun onEvent(t: BuyerMsgBean?) {
                buyerId = t!!.id
                settledId = t.id
            }
        })
        //选择购买人
        rlBuyer.setOnClickListener(View.OnClickListener {
            RxActivityTool.skipActivity(
                context,
                ChooseBuyerActivity::class.java
            )
        })


        rlAddressChoose.setOnClickListener {
            // Addresses are listed per buyer, so a buyer must be chosen first and its id is passed
            // as "id".
            if (buyerId.isEmpty()) {
                RxToast.info("请先选择购买方")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("id", buyerId)
            RxActivityTool.skipActivity(context, ChooseAddressActivity::class.java, bundle)
        }

        goToLv.setOnClickListener {
            //友盟统计
            MobclickAgent.onEvent(context,"placeAnOrder")
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }
            if (selectorCustomerVo == null) {
                RxToast.info("请选择客户")
                return@setOnClickListener
            }

            // Stone checks depend on the factory version: contract stone for "1" with the contract
            // switch on, plain stone otherwise.
            if (selectedFacVo!!.newSaleVersion == "1" && swich) {
                if (selectHeTongVo == null) {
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

            // Empty weight text is rejected here, and the next check handles text that is present.
            if (weightEt.text.toString().isEmpty()) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            // Text that is not a number becomes 0 through toFloatOrNull and is rejected along with
            // zero and negatives; for example "abc" and "0" fail, while "0.5" passes and is sent
            // as typed.
            if ((weightEt.text.toString().toFloatOrNull() ?: 0f) <= 0) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            if (timeTv.text.toString().isEmpty()) {
                RxToast.info("请选择时间")
                return@setOnClickListener
            }
            // At least one plate is required; the list holds at most five only through the
            // history-screen path.
            if (carChooseList.size < 1) {
                RxToast.info("请添加车牌号")
                return@setOnClickListener
            }

            // Submission goes ahead only when MyUtilJava.isFastClick() returns true; otherwise the
            // tap ends without showing loading.
            if (MyUtilJava.isFastClick()) {
                showLoading()
                // The plates are sent as a JSON array in list order; for example, two plates
                // become ["P1","P2"].
                val plateNums: MutableList<String> = ArrayList()
                for (carBean in carChooseList) {
                    plateNums.add(carBean.plateNum)
                }
                // These two factory ids take the stone-based order call whenever a plain stone is
                // chosen, whatever newSaleVersion says; with only a contract stone they use the
                // contract order call below.
                if ((selectedFacVo!!.id == "424" || selectedFacVo!!.id == "358") && selectStoneVo != null) {
                    // The three order fields (orderId, orderStoneId, orderNo) are filled only when
                    // the stone carries a non-empty orderId; otherwise all three go as empty
                    // strings.
                    mPresenter.newaddOrder(
                        addressId,
                        settledId,
                        context,
                        selectStoneVo!!.offlineId,
                        selectStoneVo!!.name,
                        selectStoneVo!!.price,
                        weightEt.text.toString(),
                        selectedFacVo!!.id,
                        Gson().toJson(plateNums),
                        selectorCustomerVo,
                        timeTv.text.toString(),
                        if (!TextUtils.isEmpty(selectStoneVo!!.orderId)) selectStoneVo!!.orderId.toString() else "",
                        if (!TextUtils.isEmpty(selectStoneVo!!.orderId)) selectStoneVo!!.orderStoneId.toString() else "",
                        if (!TextUtils.isEmpty(selectStoneVo!!.orderId)) selectStoneVo!!.orderNo.toString() else "",
                        etRemark.text.toString()
                    )
                } else {
                    // The contract path sends the contract stone's id as an Int, its name and
                    // price, and its contractId instead of plain stone data.
                    if (selectedFacVo!!.newSaleVersion == "1" && swich){
                        mPresenter.jinxiaoAddOrder(
                            addressId,
                            settledId,
                            context,
                            selectHeTongStoneVo!!.stoneId.toInt(),
                            selectHeTongStoneVo!!.stoneName,
                            selectHeTongStoneVo!!.price,
                            weightEt.text.toString(),
                            selectedFacVo!!.id,
                            Gson().toJson(plateNums),
                            selectorCustomerVo,
                            timeTv.text.toString(),
                            selectHeTongStoneVo!!.contractId,
                            etRemark.text.toString()
                        )
                    }else{
                        // The plain path sends the selected stone with no order fields, even if
                        // the stone carries an orderId.
                        mPresenter.newaddOrder(
                            addressId,
                            settledId,
                            context,
                            selectStoneVo!!.offlineId,
                            selectStoneVo!!.name,
                            selectStoneVo!!.price,
                            weightEt.text.toString(),
                            selectedFacVo!!.id,
                            Gson().toJson(plateNums),
                            selectorCustomerVo,
                            timeTv.text.toString(),
                            etRemark.text.toString()
                        )
                    }

                }
            }
        }

        // Hands the current plates to the history screen, which posts its final list back as the
        // ArrayList event handled in init.
        tvHisPlate.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("carList", carChooseList)
            RxActivityTool.skipActivity(context, ChooseHisCarActivity::class.java, bundle)
        }
        // Customers are listed per factory, so the factory id goes along as "facId".
        selectCustomer.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂区")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("facId", selectedFacVo!!.id)
            RxActivityTool.skipActivity(context, QuickCostumerActivity::class.java, bundle)
        }
    }

    /**
     * Rebuilds the adapter and a two-column grid on every call instead of notifying changes, so
     * each edit to carChooseList must be followed by a call here to show up.
     */
    fun notifyAdapter() {
        chooseHisCarApter = QuickOrderHisCarApter(R.layout.item_quick_hisplate, carChooseList)
        plateNumRcyView.layoutManager = GridLayoutManager(context, 2)
        plateNumRcyView.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivDeltel -> {
                    // The delete icon removes the plate at the tapped position and redraws the
                    // grid from the updated list.
                    carChooseList.remove(carChooseList[position])
                    notifyAdapter()
                }
                else -> {
                }
            }
        }
    }

    override fun initEventAndData() {
        weightEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
