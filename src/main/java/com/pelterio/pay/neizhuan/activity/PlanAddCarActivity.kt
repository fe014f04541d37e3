/*
 * Lets the user pick cars for a plan. It starts from the cars already chosen, passed in as the
 * "carList" extra, asks PlanCarPresenter for all cars, and lists them with the chosen ones ticked.
 * getSuccess builds the display list and calls notifyAdapter, whose checkbox clicks keep
 * carSelectorList in step with the ticks. The confirm button posts carSelectorList on RxBus and
 * closes the screen.
 */
package com.pelterio.pay.neizhuan.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanPlanAddCarApter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.neizhuan.bean.NeiZhuanCarBean
import com.pelterio.pay.neizhuan.bean.NeiZhuanPlanCarBean
import com.pelterio.pay.neizhuan.presenter.PlanCarPresenter
import com.pelterio.pay.neizhuan.view.PlanCarView
import com.pelterio.pay.util.MyUtilJava

class PlanAddCarActivity : BaseActivity<PlanCarView, PlanCarPresenter>(), PlanCarView {

    /**
     * Holds fresh copies of the cars from getSuccess, shown in the list; each copy carries its own
     * isCheck flag.
     */
    var carChooseList = ArrayList<NeiZhuanCarBean>()
    var chooseHisCarApter: NeiZhuanPlanAddCarApter? = null

    override fun getLayout(): Int = R.layout.activity_plan_add_car

    /**
     * The current selection, seeded from the intent and changed by checkbox clicks; it is what
     * gets posted on confirm.
     */
    var carSelectorList = ArrayList<NeiZhuanCarBean>()
    override fun initPresenter(): PlanCarPresenter {
        return PlanCarPresenter()
    }

    override fun getTitleStr(): String = "授权车辆"
    override fun init(savedInstanceState: Bundle?) {
        val carList = intent.getSerializableExtra("carList") as ArrayList<NeiZhuanCarBean>?
        carSelectorList.clear()
        // The extra must be present, since the !! throws otherwise.
        carSelectorList.addAll(carList!!)
        mPresenter.getCarList()

        right_tv.text = "确定"
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener {
            if (MyUtilJava.isFastClick()) {
                // An empty selection is refused with a toast, and nothing is posted.
                if (carSelectorList.size < 1) {
                    RxToast.info("请选择车辆")
                    return@setOnClickListener
                }
                RxBus.getDefault().post(carSelectorList)

                finish()
            }
        }
    }

    //勾选回调
    private fun notifyAdapter() {
        // A new adapter is built on every call, so each getSuccess replaces the whole list.
        chooseHisCarApter = NeiZhuanPlanAddCarApter(R.layout.item_neizhuanplanadd_car, carChooseList)
        val rvAddPlanCar = findViewById<RecyclerView>(R.id.rvAddPlanCar)
        rvAddPlanCar.layoutManager = LinearLayoutManager(context)
        rvAddPlanCar.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cbChooseCar) {
                carChooseList[position].isCheck = !carChooseList[position].isCheck
                /**
                 * 判断选中是否已存在
                 */
                val contains = carSelectorList.any { it.id == carChooseList[position].id }
                // Toggles by id: a car already in the selection is removed, otherwise the shown
                // bean itself is added.
                if (contains) {
                    run stop11@{
                        carSelectorList.forEach { dataBean ->
                            if (dataBean.id == carChooseList[position].id) {
                                carSelectorList.remove(dataBean)
                                // Leaving the forEach right after remove stops iteration over the
                                // list that was just changed.
                                return@stop11
                            }
                        }
                    }
                } else
                    carSelectorList.add(carChooseList[position])

            }
        }
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun getSuccess(t: List<NeiZhuanCarBean>) {
        carChooseList.clear()
        t!!.forEach { dataBean ->
            val bean = NeiZhuanCarBean()
            bean.plateNumber = dataBean.plateNumber
            bean.id = dataBean.id
            bean.isCheck = false
            // Preselection is matched by plate number, not id. With chosen plate A and a result of
            // A and B, only A starts ticked.
            carSelectorList.forEach { data ->
                if (dataBean.plateNumber == data.plateNumber) {
                    bean.isCheck = true
                }
            }
            carChooseList.add(bean)
        }
        notifyAdapter()
    }

    override fun delPlanCarSuccess() {

    }


    override fun getPlanCarSuccess(t: List<NeiZhuanPlanCarBean.NeiZhuanPlanCarRecordsBean>) {

    }

    override fun initEventAndData() {

    }

}
