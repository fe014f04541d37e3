/*
 * Lets the user build a quick order by picking a factory area, a customer, a stone type, up to
 * five vehicle plates, a preset weight, a time and a remark, then submits it through the
 * presenter. Selection screens open from click listeners, and their results come back as RxBus
 * events keyed by type (FactoryVo, CustomerVo, StoneVo, a list of HisCarChooseBean), which update
 * the fields and labels. The choices depend on each other in order: a new factory clears the
 * customer and stone and reloads the preset weight, and a new customer clears the stone.
 * Submitting requires every field to pass validation, and presenter callbacks fill in the weight
 * or hide the loading indicator.
 */
package com.pelterio.pay.activity.jinxiaonew

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.ChooseHisCarActivity
import com.pelterio.pay.activity.QuickCostumerActivity
import com.pelterio.pay.activity.WeightTextWatcher
import com.pelterio.pay.adapter.QuickOrderHisCarApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomerVo
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.HisCarChooseBean
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.PreStoneNumVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.presenter.JinXiaoQuickOrderPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.MyUtilJava
import com.pelterio.pay.view.JinXiaoQuickOrderView
import com.pelterio.pay.widget.DateTimePicker
import com.pelterio.pay.widget.dialogfragment.SelectFactoryOrderDialogFragment

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_newquick_order_jinxiao.*

class JinXiaoQuickOrderActivity : BaseActivity<JinXiaoQuickOrderView, JinXiaoQuickOrderPresenter>(), JinXiaoQuickOrderView {

    // Stays null until a factory arrives over RxBus, and both the customer picker and submission
    // require it.
    var selectedFacVo: FactoryVo? = null//选择的厂区
    // Cleared whenever the factory or the customer changes, so a stone picked under an earlier
    // customer is not kept.
    var selectStoneVo: StoneVo? = null
    var selectorCustomerVo: CustomerVo? = null

    override fun initPresenter(): JinXiaoQuickOrderPresenter {
        return JinXiaoQuickOrderPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {

        // Acts only if a factory was already assigned before init runs, and then requests the
        // preset weight for that factory and shows its name.
        if (selectedFacVo != null) {
            mPresenter.getPreStoneNum(selectedFacVo!!.id)
            facNameTv.text = selectedFacVo!!.facName
        }

        if (selectStoneVo != null) {

            stoneNameTv.text = selectStoneVo!!.name
        }

        // Moves the cursor to the end of any prefilled weight, and the current time in yyyy-MM-dd
        // HH:mm:ss becomes the default for the time label.
        weightEt.setSelection(weightEt.text.length)
        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))

        selectFacRv.setOnClickListener {
            RxActivityTool.skipActivity(context, SelectFactoryOrderDialogFragment::class.java)
        }

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<FactoryVo>() {
            override fun onEvent(t: FactoryVo?) {

                // Picking the same factory id again returns early, so the customer, stone and
                // weight already set for it are kept.
                if (selectedFacVo != null && t!!.id == selectedFacVo!!.id) {
                    return
                }
                // A different factory clears the customer and stone tied to the old one, then
                // requests the preset weight for the new id.
                selectedFacVo = t!!

                facNameTv.text = selectedFacVo!!.facName
                selectStoneVo = null
                stoneNameTv.text = ""
                customerTv.text = ""
                selectorCustomerVo = null
                mPresenter.getPreStoneNum(selectedFacVo!!.id)
            }
        })

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ArrayList<HisCarChooseBean>>() {
            override fun onEvent(t: ArrayList<HisCarChooseBean>) {

                // Empties the current selection first, so a list of more than five plates is
                // refused with a toast and the grid is redrawn from the now empty list.
                carChooseList?.clear()
                if (t.size > 5) {

                    RxToast.info("最多添加五辆车")
                    notifyAdapter()
                    return
                } else {
                    if (carChooseList!!.size < 1) {

                        carChooseList?.addAll(t)
                    } else {
                        for (item in t) {
                            if (!Gson().toJson(carChooseList).toString().contains(item.plateNum)) {
                                carChooseList?.add(item)
                            }

                        }
                    }

                }
                notifyAdapter()
            }

        })

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<CustomerVo>() {
            override fun onEvent(t: CustomerVo?) {

                // Picking a customer resets the stone, so the user must choose the stone again for
                // this customer.
                customerTv.text = t!!.name
                selectorCustomerVo = t

                selectStoneVo = null
                stoneNameTv.text = ""
            }
        })

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<StoneVo>() {
            override fun onEvent(t: StoneVo?) {

                // Replaces the stone outright, and stoneNameTv shows its name.
                selectStoneVo = t
                stoneNameTv.text = selectStoneVo!!.name
            }
        })

        selectStoneRv.setOnClickListener(SelectStoneClickListener(this))

        weightEt.setSelection(weightEt.text.length)
        timeTv.text = RxTimeTool.getCurTimeString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))

        selectTimeRv.setOnClickListener {
            DateTimePicker(context, "yyyy-MM-dd HH:mm:ss", timeTv, false, true)
        }
        // Reads the plate history stored as JSON under the shared preference key SP_PLATE_NUM and
        // parses it into a list of strings.
        hisPlateNums = GsonBinder.toList(RxSPTool.getString(context, "SP_PLATE_NUM"), String::class.java)
        selectPlateNumRv.setOnClickListener(SelectPlateNumClickListener(this))

        goToLv.setOnClickListener {

            // Records an analytics event on every tap, before any validation runs.
            MobclickAgent.onEvent(context, "placeAnOrder")

            // Runs the checks in order: factory, customer, stone, weight, time, plates; the first
            // failure shows its toast and stops.
            if (selectedFacVo == null) {
                RxToast.info("请选择厂区")
                return@setOnClickListener
            }

            if (selectorCustomerVo == null) {
                RxToast.info("请选择客户")
                return@setOnClickListener
            }

            if (selectStoneVo == null) {
                RxToast.info("请选择料类")
                return@setOnClickListener
            }

            if (weightEt.text.toString().isEmpty()) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }

            // Text that does not parse as a float counts as 0, so "abc" or "0" is rejected while
            // "0.5" passes.
            if ((weightEt.text.toString().toFloatOrNull() ?: 0f) <= 0) {
                RxToast.info("预装重量请输入大于0的数字")
                return@setOnClickListener
            }
            if (timeTv.text.toString().isEmpty()) {
                RxToast.info("请选择时间")
                return@setOnClickListener
            }

            if (carChooseList!!.size<1) {
                RxToast.info("请添加车牌号")
                return@setOnClickListener
            }

            // Submission goes ahead only when MyUtilJava.isFastClick() returns true; otherwise the
            // tap does nothing more.
            if (MyUtilJava.isFastClick()) {

                showLoading()

                // Sends only the plate numbers, serialized with Gson into a JSON array string such
                // as ["A1","B2"].
                val carNumberList: MutableList<String> = ArrayList()

                for (item in carChooseList) {
                    carNumberList.add(item.plateNum)
                }

                // For factory id "424", three extra values are passed: orderId, orderStoneId and
                // orderNo. All three depend on whether the stone's orderId is non-empty; if it is
                // empty, each is sent as an empty string.
                if (selectedFacVo!!.id=="424"){
                    //该厂区下单时附带料类的订单信息
                    mPresenter.newaddOrder(context, selectStoneVo!!.offlineId, selectStoneVo!!.name, selectStoneVo!!.price, weightEt.text.toString(), selectedFacVo!!.id, Gson().toJson(carNumberList),selectorCustomerVo,timeTv.text.toString(),
                            if (!TextUtils.isEmpty(selectStoneVo!!.orderId)){selectStoneVo!!.orderId.toString()}else{""},
                            if (!TextUtils.isEmpty(selectStoneVo!!.orderId)){selectStoneVo!!.orderStoneId.toString()}else{""},
                            if (!TextUtils.isEmpty(selectStoneVo!!.orderId)){selectStoneVo!!.orderNo.toString()}else{""},etRemark.text.toString()
                    )
                }else{
                    // Other factories use the shorter overload, which leaves out the stone's order
                    // fields.
                    mPresenter.newaddOrder(context, selectStoneVo!!.offlineId, selectStoneVo!!.name, selectStoneVo!!.price, weightEt.text.toString(), selectedFacVo!!.id, Gson().toJson(carNumberList),selectorCustomerVo,timeTv.text.toString(),etRemark.text.toString())
                }


            }

        }
        tvHisPlate.setOnClickListener({
            val bundle = Bundle()
            // Passes the current plates so the chooser screen starts from the existing selection;
            // its result comes back through the list event above.
            bundle.putSerializable("carList", carChooseList)
            RxActivityTool.skipActivity(context, ChooseHisCarActivity::class.java, bundle)
        })

        selectCustomer.setOnClickListener {
            // Customers are loaded per factory, so a factory must be chosen first, and its id is
            // passed as facId.
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂区")
                return@setOnClickListener
            }

            val bundle = Bundle()
            bundle.putString("facId", selectedFacVo!!.id)
            RxActivityTool.skipActivity(context, QuickCostumerActivity::class.java, bundle)
        }
    }


    // Holds the plates currently chosen for the order; the grid, submission and chooser screen all
    // read this list.
    var carChooseList: ArrayList<HisCarChooseBean> = ArrayList()

    internal fun notifyAdapter() {

        // Each call builds a new adapter and a 3-column grid over carChooseList instead of
        // notifying an existing adapter.
        chooseHisCarApter = QuickOrderHisCarApter(R.layout.item_quick_hisplate, carChooseList)

        plateNumRcyView.layoutManager = GridLayoutManager(context, 3) as RecyclerView.LayoutManager?
        plateNumRcyView.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {

                    R.id.ivDeltel -> {
                        // Deleting removes the entry at the tapped position and rebuilds the grid,
                        // so later positions shift down by one.
                        carChooseList?.remove(carChooseList?.get(position))
                        notifyAdapter()
                    }

                }
            }
        })

    }

    var chooseHisCarApter: QuickOrderHisCarApter? = null


    override fun loadMore() {

    }

    override fun initEventAndData() {

        // Attaches a WeightTextWatcher to the weight input once initEventAndData runs.
        weightEt.addTextChangedListener(WeightTextWatcher())


    }

    override fun refreData() {

    }


    override fun getLayout(): Int {

        return R.layout.activity_newquick_order_jinxiao
    }

    override fun getTitleStr(): String {
        return "快速下单"
    }

    override fun setOrderError() {

        // Hides the loading indicator shown at submission so the user can retry.
        hideLoading()
    }

    override fun setOrderSuccess() {

    }

    override fun setPreStoneNum(t: PreStoneNumVo) {
        // The preset weight from the presenter overwrites whatever the user had typed.
        weightEt.setText(t.preNum)
    }

    override fun getHisPlateNumSuccess(t: List<HisPlateNumBean>?) {

    }

    override fun setCustomerList(t: List<CustomerVo>) {

    }

    var customerVoList: List<CustomerVo> = ArrayList()

    var hisPlateNums: List<String> = ArrayList()

}
