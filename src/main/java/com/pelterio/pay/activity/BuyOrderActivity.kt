/*
 * Places a purchase order: the user picks a factory area, enters a plate number through a dialog,
 * then picks a supplier and a material, and submits. The factory, supplier and material choices
 * come back from other screens as RxBus events of FactoryVo, SupplierBean and BuyOrderStoneBean.
 * Each choice clears every choice that depends on it, so supplier needs factory and plate, and
 * material needs supplier. The submit button checks the same chain before calling the presenter's
 * purchaseOrder, and sendSuccess closes the screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View

import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.BuyOrderStoneBean
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.SupplierBean
import com.pelterio.pay.presenter.BuyOrderPresenter
import com.pelterio.pay.view.BuyOrderView
import com.pelterio.pay.widget.PlateNumDialog
import com.pelterio.pay.widget.dialogfragment.SelectFactoryBuyOrderDialogFragment
import kotlinx.android.synthetic.main.activity_buy_order.*

/**
 * 采购下单
 */
class BuyOrderActivity : BaseActivity<BuyOrderView, BuyOrderPresenter>(), BuyOrderView {
    override fun sendSuccess() {
        RxToast.success("下单成功")
        finish()
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun initPresenter(): BuyOrderPresenter {
        return BuyOrderPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_buy_order
    }
    // Current selections, where null means not chosen yet; they are set by the RxBus callbacks and
    // cleared whenever an earlier choice changes.
    var selectorCustomerVo: SupplierBean? = null
    var selectStoneVo: BuyOrderStoneBean? = null
    var selectedFacVo: FactoryVo? = null
    override fun initEventAndData() {
        selectFacRv.setOnClickListener { RxActivityTool.skipActivity(context, SelectFactoryBuyOrderDialogFragment::class.java) }
        tvPlateNum.requestFocus()
        rlPlateNum.setOnClickListener {
            // The dialog opens filled with the current plate; the supplier chooser receives the
            // plate, so a new plate drops the supplier and material but keeps the factory.
            object : PlateNumDialog(context,tvPlateNum.text.toString()) {
                override fun onDone(s: StringBuilder?) {
                    tvPlateNum.text = s.toString()
                    selectStoneVo = null
                    llNeed.setVisibility(View.GONE)
                    tvPlanNum.text = ""
                    tvGoneNum.text = ""
                    stoneNameTv.text = ""
                    customerTv.text = ""
                    selectorCustomerVo = null
                }
                override fun onCancle() {
                }
            }.builder().show()
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        // The subscriber is this activity; a null event would throw at the !! dereferences.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<FactoryVo>() {
            override fun onEvent(factoryVo: FactoryVo?) {
                // Picking the same factory id again keeps the current supplier and material; a
                // different id resets them and the delivery amount.
                if (selectedFacVo != null && factoryVo!!.id == selectedFacVo!!.id) {
                    return
                }
                selectedFacVo = factoryVo!!
                facNameTv.setText(factoryVo.facName)
                selectStoneVo = null
                llNeed.setVisibility(View.GONE)
                tvPlanNum.text = ""
                tvGoneNum.text = ""
                stoneNameTv.text = ""
                customerTv.text = ""
                selectorCustomerVo = null
                etSendNum.setText("")
            }
        })
        // The material chooser is opened with supplierId, so a new supplier clears the material,
        // the plan fields and the delivery amount.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<SupplierBean>() {
            override fun onEvent(supplierBean: SupplierBean?) {
                selectorCustomerVo = supplierBean
                customerTv.setText(supplierBean!!.supplierName)
                stoneNameTv.text = ""
                selectStoneVo = null
                llNeed.setVisibility(View.GONE)
                tvPlanNum.text = ""
                tvGoneNum.text = ""
                etSendNum.setText("")
            }
        })
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<BuyOrderStoneBean>() {
            override fun onEvent(buyOrderStoneBean: BuyOrderStoneBean?) {
                selectStoneVo = buyOrderStoneBean
                stoneNameTv.text = buyOrderStoneBean!!.stoneName
                // Only "1" shows the delivery-amount row and makes etSendNum required on submit;
                // any other value or null hides it.
                if (buyOrderStoneBean.needDelivery == "1") {
                    llNeed.setVisibility(View.VISIBLE)
                } else {
                    llNeed.setVisibility(View.GONE)
                }
                // planNo and pulledWeight are display-only here; submit sends planId and stoneId
                // from the same bean.
                tvPlanNum.text = buyOrderStoneBean.planNo
                tvGoneNum.text = buyOrderStoneBean.pulledWeight
                etSendNum.setText("")
            }
        })
        // Factory and plate are checked first because both go to the supplier chooser as the
        // "facId" and "plateNum" extras.
        rlvCustomer.setOnClickListener {
            //            供应商
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂区")
                return@setOnClickListener
            }
            if (tvPlateNum.text.toString().length == 0) {
                RxToast.info("请先输入车牌号")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("plateNum", tvPlateNum.text.toString())
            bundle.putString("facId", selectedFacVo!!.id)
            RxActivityTool.skipActivity(context, SupplierChooseActivity::class.java, bundle)
        }
        // Also needs a supplier, whose supplierId is sent as a third extra.
        rlStoneChoose.setOnClickListener {
            //            物料
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂区")
                return@setOnClickListener
            }
            if (tvPlateNum.text.toString().length == 0) {
                RxToast.info("请先输入车牌号")
                return@setOnClickListener
            }
            if (selectorCustomerVo == null) {
                RxToast.info("请先选择供应商")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("plateNum", tvPlateNum.text.toString())
            bundle.putString("facId", selectedFacVo!!.id)
            bundle.putString("supplierId", selectorCustomerVo!!.supplierId)
            RxActivityTool.skipActivity(context, BuyOrderStoneActivity::class.java, bundle)
        }
        // Checks run in pick order (factory, plate, supplier, material) and stop at the first gap,
        // showing a single toast.
        goToLv.setOnClickListener {
            if (selectedFacVo == null) {
                RxToast.info("请先选择厂区")
                return@setOnClickListener
            }
            if (tvPlateNum.text.toString().length == 0) {
                RxToast.info("请先输入车牌号")
                return@setOnClickListener
            }
            if (selectorCustomerVo == null) {
                RxToast.info("请先选择供应商")
                return@setOnClickListener
            }
            if (selectStoneVo == null) {
                RxToast.info("请选择物料")
                return@setOnClickListener
            }
            // For materials whose needDelivery is not "1" the amount may stay empty and is sent as
            // an empty string.
            if (selectStoneVo!!.needDelivery == "1") {
                if (etSendNum.text.toString().length == 0) {
                    RxToast.info("请输入送货量")
                    return@setOnClickListener
                }

            }
            // Argument order is supplierId, factory id, delivery amount, planId, remark, plate,
            // stoneId; remark may be empty.
            mPresenter.purchaseOrder(selectorCustomerVo!!.supplierId, selectedFacVo!!.id, etSendNum.text.toString(), selectStoneVo!!.planId, etRemark.text.toString(), tvPlateNum.text.toString(), selectStoneVo!!.stoneId)
        }
    }

    override fun getTitleStr(): String {
        return "采购下单"
    }
}
