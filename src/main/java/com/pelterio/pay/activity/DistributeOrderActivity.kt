/*
 * Collects the parts of a dispatch order (factory, optional contract, stone, trucks, buyer and
 * address, pre-load weight, time, count and remark) and hands them to DistributeOrderPresenter.
 * Most choices come back from chooser screens as RxBus events, which store them in the activity's
 * fields, while click listeners launch those choosers. Choosing a new factory clears the stone,
 * trucks and contract choices, then asks the presenter for the pre-load weight and, for
 * newSaleVersion "1" factories, the contract switch that getSwichSuccess stores in swich. The
 * submit button checks the fields in a fixed order and calls jinxiaoAddOrder or addOrder depending
 * on newSaleVersion and swich. checkCars is the one truck list shared by the RxBus handlers, the
 * car chooser bundle, the submit step and adapterCheckCar.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.jinxiaonew.HeTongChooseActivity
import com.pelterio.pay.activity.jinxiaonew.JinXiaoCarChooseActivity
import com.pelterio.pay.adapter.AdapterCheckCar
import com.pelterio.pay.adapter.AdapterCustomerOrderFac
import com.pelterio.pay.adapter.AdapterHisPlateNum
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.HeTongBean
import com.pelterio.pay.bean.HeTongStonBean
import com.pelterio.pay.bean.JinXiaoTruckVo
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.bean.TruckVo
import com.pelterio.pay.presenter.DistributeOrderPresenter
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.DistributeOrderView
import com.pelterio.pay.widget.DateTimePicker
import com.pelterio.pay.widget.dialogfragment.SelectFactoryDialogFragment
import com.pelterio.pay.xiayou.activity.ChooseAddressActivity
import com.pelterio.pay.xiayou.activity.ChooseBuyerActivity
import com.pelterio.pay.xiayou.bean.AddressManageBean
import com.pelterio.pay.xiayou.bean.BuyerMsgBean

import kotlinx.android.synthetic.main.activity_distribute_order.*

import java.text.SimpleDateFormat

/**
 * Acts as the DistributeOrderView for its presenter, which calls back into setPreStoneNum,
 * getSwichSuccess and setOrderSuccess.
 */
class DistributeOrderActivity : BaseActivity<DistributeOrderView, DistributeOrderPresenter>(), DistributeOrderView {
    override fun refreData() {
    }

    override fun getLayout() = R.layout.activity_distribute_order

    /**
     * Registers every RxBus subscription and click listener, fills in default weight and time, and
     * builds the list adapters, all once per activity instance.
     */
    override fun init(savedInstanceState: Bundle?) {
        selectFacRv.setOnClickListener {
            // The factory picker opens only when one of these two AppConstant flags is true;
            // otherwise a toast is shown and nothing changes.
            if (AppConstant.My || AppConstant.ISZIZHANGHU) {
                SelectFactoryDialogFragment().show(supportFragmentManager, "PAIDAN")
            } else {
                RxToast.info("您不是客户，暂无法派单")
            }
        }
        /**
         * 选择厂区后需要获取预装数量
         */
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<CustomerChooseVo>() {
            // Sticky subscriptions also receive the most recent event posted before subscribing,
            // so a factory chosen earlier is applied as soon as init runs.
            override fun onEvent(t: CustomerChooseVo?) {
                // Picking the same factory again (same offlineId and factoryId) returns early, so
                // the stone, trucks and contract already chosen are kept.
                if (selectedFacVo != null && t!!.offlineId == selectedFacVo!!.offlineId && selectedFacVo!!.factoryId == t.factoryId) {
                    return
                }
                selectedFacVo = t!!
                facNameTv.text = t.facCusName
                selectStoneVo = null
                stoneNameTv.text = ""
                checkCars.clear()
                notifyCheckPlateNum()
                // The answer arrives in setPreStoneNum, which overwrites weightEt with the
                // factory's pre-load number.
                mPresenter.getPreStoneNum(selectedFacVo!!.factoryId)
                // The contract switch is fetched only for newSaleVersion "1" factories; for others
                // the contract row is hidden, and the submit step still takes the plain stone path
                // because it requires newSaleVersion "1" as well as swich.
                if (t.newSaleVersion == "1") {
                    mPresenter.getContractConfigSwitch(selectedFacVo!!.factoryId)
                } else {
                    selectroHeTong.visibility = View.GONE
                }
                tvHeTong.text = ""
                selectHeTongVo = null
                selectHeTongStoneVo = null
            }
        })
        selectroHeTong.setOnClickListener {
            // Opens the contract chooser only for newSaleVersion "1" factories, passing the
            // factory's offlineId as cusId and its factoryId as facId.
            if (selectedFacVo!!.newSaleVersion == "1") {
                val bundle = Bundle()
                bundle.putString("cusId", "${selectedFacVo!!.offlineId}")
                bundle.putString("facId", "${selectedFacVo!!.factoryId}")
                RxActivityTool.skipActivity(context, HeTongChooseActivity::class.java, bundle)
            }
        }
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ArrayList<TruckVo>>() {
            // A posted TruckVo list replaces checkCars as a whole instead of adding to it.
            override fun onEvent(t: ArrayList<TruckVo>?) {
                checkCars.clear()
                checkCars.addAll(t!!)
                notifyCheckPlateNum()
            }
        })

        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<ArrayList<JinXiaoTruckVo.JinXiaoDataBean>>() {
            override fun onEvent(t: ArrayList<JinXiaoTruckVo.JinXiaoDataBean>?) {
                // Returns unless every element is a JinXiaoDataBean; an empty list passes this
                // check.
                if ((t as List<*>?)!!.any { it !is JinXiaoTruckVo.JinXiaoDataBean }) return
                // checkCars is cleared only when the first element's class is exactly
                // JinXiaoDataBean, so an empty list leaves the current trucks untouched.
                if (t!!.size > 0) {
                    if (t[0]::class.java == JinXiaoTruckVo.JinXiaoDataBean::class.java) {
                        checkCars.clear()
                    }
                }
                // Each JinXiaoDataBean becomes a TruckVo carrying id, plate number, driver name
                // and mobile, so the chip list and the submit step handle one truck type.
                for (datea in t) {
                    val truckVo = TruckVo()
                    truckVo.id = datea.id.toInt()
                    truckVo.plate_number = datea.plateNumber
                    truckVo.driver_name = datea.driverName
                    truckVo.mobile = datea.mobile
                    checkCars.add(truckVo)
                }
                notifyCheckPlateNum()
            }
        })
        RxBus.getDefault().subscribe(this, DistributeCallback(this))
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<AddressManageBean>() {
            override fun onEvent(t: AddressManageBean?) {
                // addressId is later sent as the first argument of both order calls.
                tvAddressName.text = t!!.address
                addressId = t.id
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

        /**
         * 选择
         */
        rlAddressChoose.setOnClickListener {
            // Addresses are listed for a buyer, so a buyer must be chosen first; its id goes to
            // ChooseAddressActivity under the key "id".
            if (buyerId.isEmpty()) {
                RxToast.info("请先选择购买方")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("id", buyerId)
            RxActivityTool.skipActivity(context, ChooseAddressActivity::class.java, bundle)
        }

        // The stone chooser needs a factory, and also needs a contract when swich is on for a
        // newSaleVersion "1" factory.
        selectStoneRv.setOnClickListener(View.OnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@OnClickListener
            }
            if (swich) {
                if (selectedFacVo!!.newSaleVersion == "1" && selectHeTongVo == null) {
                    RxToast.info("请先选择合同")
                    return@OnClickListener
                }
            }
            // Continues only when MyUtilJava.isFastClick() returns true, so repeated taps do not
            // open the chooser twice.
            if (!MyUtilJava.isFastClick()) return@OnClickListener
            var bundle: Bundle? = null
            // In contract mode the chosen HeTongBean goes along as "data"; otherwise a null bundle
            // is passed.
            if (selectedFacVo!!.newSaleVersion == "1" && swich) {
                bundle = Bundle()
                bundle.putSerializable("data", selectHeTongVo)
            }
            RxActivityTool.skipActivity(context, ChooseStoneActivity::class.java, bundle)

        })
        // Puts the cursor at the end of any text already in the weight field.
        weightEt.setSelection(weightEt!!.text.length)
        // Defaults the time to now, in the same pattern that DateTimePicker writes into timeTv.
        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
        selectTimeRv.setOnClickListener {
            DateTimePicker(context, "yyyy-MM-dd HH:mm:ss", timeTv, false)
        }

        notifyCheckPlateNum()
        // notifyHisOrderFacAdapter clears showHisOrderFacs before binding, so the factory shortcut
        // list starts empty.
        notifyHisOrderFacAdapter()
        // The car chooser has the same factory and contract checks as the stone chooser.
        selectPlateNumRv.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }
            if (swich) {
                if (selectedFacVo!!.newSaleVersion == "1" && selectHeTongVo == null) {
                    RxToast.info("请先选择合同")
                    return@setOnClickListener
                }
            }
            val bundle = Bundle()
            bundle.putString("facId", selectedFacVo!!.factoryId)
            bundle.putInt("customerId", -1)
            bundle.putString("facName", selectedFacVo!!.facCusName)
            bundle.putString("offline_id", selectedFacVo!!.offlineId)
            // checked is each plate number followed by "-", e.g. plates A1 and B2 give "A1-B2-".
            var checked = ""
            for (car in checkCars) {
                checked += car.plate_number + "-"
            }
            // Hands over a new ArrayList holding the current trucks, not checkCars itself.
            val cars = ArrayList<TruckVo>()
            cars.addAll(checkCars)
            bundle.putString("checked", checked)
            bundle.putSerializable("cars", cars)
            // newSaleVersion "1" factories use JinXiaoCarChooseActivity, whose JinXiaoDataBean
            // results are converted above; others use CarChooseActivity, which posts TruckVo.
            if (selectedFacVo!!.newSaleVersion == "1") {
                RxActivityTool.skipActivity(context, JinXiaoCarChooseActivity::class.java, bundle)
            } else {
                RxActivityTool.skipActivity(context, CarChooseActivity::class.java, bundle)
            }
        }
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongBean>() {
            // A new contract clears both stone choices, because the stone has to be picked again
            // under that contract.
            override fun onEvent(t: HeTongBean?) {
                selectHeTongVo = t
                selectStoneVo = null
                selectHeTongStoneVo = null
                stoneNameTv.text = ""
                tvHeTong.text = t!!.contractName
            }
        })
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<HeTongStonBean>() {
            override fun onEvent(t: HeTongStonBean?) {
                selectHeTongStoneVo = t
                stoneNameTv.text = selectHeTongStoneVo!!.stoneName
            }
        })
        // Submits only after the factory, contract, trucks, stone, weight, time and count checks
        // pass, in that order; the first failure shows a toast and stops.
        goToLv.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }
            if (swich) {
                if (selectedFacVo!!.newSaleVersion == "1" && selectHeTongVo == null) {
                    RxToast.info("请先选择合同")
                    return@setOnClickListener
                }
            }
            // Builds truck ids each followed by a comma, e.g. ids 3 and 7 give "3,7,"; the
            // trailing comma is cut off when the order is sent.
            var ids = ""
            for (car in checkCars) {
                ids += car.id.toString() + ","
            }
            if (ids.isEmpty()) {
                RxToast.info("请选择车辆")
                return@setOnClickListener
            }
            // newSaleVersion "1" orders with the contract switch on are checked against the
            // contract stone, other orders against selectStoneVo.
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
            val weight = weightEt.text.toString()
            // The weight must parse above zero: "0.5" passes, while "0" is rejected.
            if (weight.isEmpty() || weight.toFloat() <= 0) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            val time = timeTv.text.toString()
            if (time.isEmpty()) {
                RxToast.info("请选择时间")
                return@setOnClickListener
            }
            val count = etCarNum.text.toString()
            // "2.5" passes this check but fails the integer check below, so the count must be a
            // whole number above zero.
            if (count.isEmpty() || count.toFloat() <= 0) {
                RxToast.info("次数请输入大于0的整数")
                return@setOnClickListener
            }
            if (!RxDataTool.isInteger(count)) {
                RxToast.info("次数请输入大于0的整数")
                return@setOnClickListener
            }



            // The fast-click guard comes after all checks, so only a tap that passes validation
            // goes through it.
            if (!MyUtilJava.isFastClick()) return@setOnClickListener

            // newSaleVersion "1" orders with the contract switch on send the contract stone and its
            // contractId. Other orders send the plain StoneVo without a contract id.
            if (selectedFacVo!!.newSaleVersion == "1" && swich) {
                // substring(0, length - 1) drops the trailing comma, turning "3,7," into "3,7";
                // this call also sends the contract stone's contractId.
                mPresenter.jinxiaoAddOrder(addressId, settledId, context, selectHeTongStoneVo!!.stoneId.toInt(), selectHeTongStoneVo!!.stoneName,
                        selectHeTongStoneVo!!.price, weight, selectedFacVo!!.factoryId, ids.substring(0, ids.length - 1), time,
                        selectedFacVo!!.offlineId, selectHeTongStoneVo!!.contractId, etRemark.text.toString(), count)
            } else {
                // The plain path sends the StoneVo's id, name and price with no contract id.
                mPresenter.addOrder(addressId, settledId, context, selectStoneVo!!.id, selectStoneVo!!.name,
                        selectStoneVo!!.price, weight, selectedFacVo!!.factoryId, ids.substring(0, ids.length - 1), time,
                        selectedFacVo!!.offlineId, etRemark.text.toString(), count)
            }
        }
    }

    /**
     * Weight edits are handled by WeightTextWatcher.
     */
    override fun initEventAndData() {
        weightEt.addTextChangedListener(WeightTextWatcher())
    }

    override fun loadMore() {

    }

    override fun initPresenter(): DistributeOrderPresenter {
        return DistributeOrderPresenter()
    }

    override fun getTitleStr() = "派单"
    /**
     * 合同配置开关
     */
    var swich = false
    var adapterCheckCar: AdapterCheckCar? = null
    var adapterHisPlateNum: AdapterHisPlateNum? = null
    var adapterHisOrderFac: AdapterCustomerOrderFac? = null
    /**
     * Stays null until a factory is chosen; the stone, car and submit handlers return early while
     * it is null.
     */
    var selectedFacVo: CustomerChooseVo? = null
    var selectStoneVo: StoneVo? = null
    var selectHeTongVo: HeTongBean? = null
    var selectHeTongStoneVo: HeTongStonBean? = null
    /**
     * settledId, addressId and buyerId start empty and are sent as they are if no buyer or address
     * was chosen, since submit does not check them.
     */
    var settledId: String = ""
    var addressId: String = ""
    var buyerId: String = ""
    var hisPlateNums: MutableList<String> = ArrayList()
    var hisOrderFacs: MutableList<FactoryVo> = ArrayList()
    var showHisOrderFacs: MutableList<CustomerChooseVo> = ArrayList()
    /**
     * adapterCheckCar holds this exact list, so it is changed in place and then refreshed through
     * notifyCheckPlateNum; assigning a new list would leave the adapter showing the old one.
     */
    var checkCars: MutableList<TruckVo> = ArrayList()
    var showHisPlateNum: MutableList<String> = ArrayList()
    /**
     * Builds the truck adapter on the first call and only refreshes it afterwards; the clear icon
     * on a row removes that truck by position and refreshes the list.
     */
    private fun notifyCheckPlateNum() {
        if (adapterCheckCar == null) {
            adapterCheckCar = AdapterCheckCar(R.layout.item_check_plate_num, checkCars)
            plateNumRcyView.layoutManager = LinearLayoutManager(context)
            plateNumRcyView.adapter = adapterCheckCar
            adapterCheckCar!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                    if (view.id == R.id.ivClearCar) {
                        checkCars.removeAt(i)
                        notifyCheckPlateNum()
                    }
                }
            })
        } else {
            adapterCheckCar!!.notifyDataSetChanged()
        }
    }

    override fun setOrderSuccess(distributeOrderVo: String) {
        // Closes the screen as soon as the presenter reports the order was added.
        finish()
    }

    override fun setPreStoneNum(t: PreStoneNumVo) {
        // Replaces anything already typed in the weight field.
        weightEt.setText(t.preNum)
    }

    /**
     * Builds the horizontal factory shortcut list once and refreshes it on later calls.
     */
    private fun notifyHisOrderFacAdapter() {
        showHisOrderFacs.clear()
        if (adapterHisOrderFac == null) {
            adapterHisOrderFac = AdapterCustomerOrderFac(R.layout.adapter_his_plate_num, showHisOrderFacs)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            facRcyView.layoutManager = layoutManager
            facRcyView.adapter = adapterHisOrderFac
            adapterHisOrderFac!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                    facNameTv.text = showHisOrderFacs[i].facCusName
                    // Unlike the RxBus handler, only offlineId is compared here, so another
                    // factory with the same offlineId counts as already chosen and returns before
                    // resetting anything.
                    if (selectedFacVo != null && showHisOrderFacs[i].offlineId == selectedFacVo!!.offlineId) {
                        return
                    }
                    // Resets the same state as the CustomerChooseVo handler: stone, trucks,
                    // contract and contract stone, plus the pre-load and switch requests.
                    selectedFacVo = showHisOrderFacs[i]
                    facNameTv.text = showHisOrderFacs[i].facCusName
                    selectStoneVo = null
                    stoneNameTv.text = ""
                    checkCars.clear()
                    notifyCheckPlateNum()
                    mPresenter.getPreStoneNum(selectedFacVo!!.factoryId)
                    if (showHisOrderFacs[i].newSaleVersion == "1") {
                        mPresenter.getContractConfigSwitch(selectedFacVo!!.factoryId)
                    } else {
                        selectroHeTong.visibility = View.GONE
                    }
                    tvHeTong.text = ""
                    selectHeTongVo = null
                    selectHeTongStoneVo = null
                }
            })
        } else {
            adapterHisOrderFac!!.notifyDataSetChanged()
        }
    }

    /**
     * Shows at most the first six history plates; with eight stored, six show up as two rows of
     * the three-column grid.
     */
    private fun notifyHisPlateNumAdapter() {
        showHisPlateNum.clear()
        if (hisPlateNums.size > 6) {
            showHisPlateNum.addAll(hisPlateNums.subList(0, 6))
        } else {
            showHisPlateNum.addAll(hisPlateNums)
        }
        if (adapterHisPlateNum == null) {
            adapterHisPlateNum = AdapterHisPlateNum(R.layout.adapter_his_plate_num, showHisPlateNum)
            // This replaces plateNumRcyView's adapter and layout manager, which
            // notifyCheckPlateNum also sets, so whichever runs last decides what that view shows.
            plateNumRcyView.layoutManager = GridLayoutManager(context, 3)
            plateNumRcyView.adapter = adapterHisPlateNum
            adapterHisPlateNum!!.setOnItemClickListener { adapter, view, i ->
                if (selectedFacVo == null) {
                    RxToast.info("请选择厂区")
                    return@setOnItemClickListener
                }
                val time = timeTv.text.toString()
                if (time.isEmpty()) {
                    RxToast.info("请选择时间")
                    return@setOnItemClickListener
                }

            }
        } else {
            adapterHisPlateNum!!.notifyDataSetChanged()
        }
    }

    override fun getSwichSuccess(t: String) {
        // Only the string "1" turns the contract mode on and shows the contract row; any other
        // value turns it off and hides the row.
        if (t == "1") {
            swich = true
            selectroHeTong.visibility = View.VISIBLE
        } else {
            swich = false
            selectroHeTong.visibility = View.GONE
        }
    }
}
