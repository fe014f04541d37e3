/*
 * Lets the user pick up to five plates from the history plate list and posts the selection on
 * RxBus when confirmed. The current selection arrives in the carList extra and is held in
 * carSelectorList. Each fetch rebuilds carChooseList from the server list and checks an entry when
 * its plate matches a selected plate. Checkbox taps add entries to carSelectorList or remove them,
 * and a delete tap opens DelPlateNumDialog. A ReFreHisPlate event removes that id from the
 * selection and fetches the list again.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.ChooseHisCarApter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.HisCarChooseBean
import com.pelterio.pay.bean.HisPlateNumBean
import com.pelterio.pay.bean.ReFreHisPlate
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.widget.DelPlateNumDialog

/**
 * 历史车牌选择
 */
class ChooseHisCarActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    /**
     * Replaced with a new instance on every notifyAdapter call.
     */
    var chooseHisCarApter: ChooseHisCarApter?=null
    /**
     * The selection that confirm posts. It holds the same objects that were added from
     * carChooseList.
     */
    var carSelectorList = ArrayList<HisCarChooseBean>()
    /**
     * The displayed list, cleared and rebuilt on each successful fetch.
     */
    var carChooseList = ArrayList<HisCarChooseBean>()

    override fun initPresenter() = BasePresenterImpl<BaseView>()

    override fun getLayout() = R.layout.activity_choose_his_car

    override fun initEventAndData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        carSelectorList.clear()
        val list =
            intent.getSerializableExtra("carList") as java.util.ArrayList<HisCarChooseBean>
        // Seeds the selection so that those plates show as checked after the first fetch.
        carSelectorList.addAll(list)
        getHisPlate(carSelectorList)
        right_tv.text = "确定"
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener {
            if (carSelectorList.size < 1) {
                RxToast.info("请选择车辆")
                return@setOnClickListener
            }
            RxBus.getDefault().post(carSelectorList)
            finish()
        }

        //刷新数据监听
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreHisPlate>() {
            override fun onEvent(reFreshBean: ReFreHisPlate?) {
                // The loop breaks right after remove, so iteration never continues over the
                // modified list.
                for (bean in carSelectorList) {
                    if (bean.historyPlateNumberId == reFreshBean!!.historyPlateNumberId) {
                        carSelectorList.remove(bean)
                        break
                    }
                }
                getHisPlate(carSelectorList)
            }

        })
    }

    override fun getTitleStr() = "历史车牌"

    override fun loadMore() {
    }

    /**
     * carList only decides the initial check flags, by plate-number equality.
     */
    private fun getHisPlate(carList: ArrayList<HisCarChooseBean>) {
        OkHttp.get(ServiceManager.plateNumberList)
            .buildByJson(object : HttpCallBack<List<HisPlateNumBean>>() {
                override fun error(err: String) {
                    RxToast.info(err)
                }

                override fun success(t: List<HisPlateNumBean>) {
                    carChooseList.clear()
                    for (hisPlate in t) {
                        val hisCarChooseBean = HisCarChooseBean()
                        hisCarChooseBean.plateNum = hisPlate.plateNumber
                        hisCarChooseBean.historyPlateNumberId = hisPlate.historyPlateNumberId
                        hisCarChooseBean.isCheck = false
                        for (selectBean in carList) {
                            if (hisPlate.plateNumber == selectBean.plateNum) {
                                hisCarChooseBean.isCheck = true
                            }
                        }
                        carChooseList.add(hisCarChooseBean)
                    }
                    notifyAdapter()
                }
            })
    }

    override fun refreData() {
    }

    private fun notifyAdapter() {
        // A new adapter is created on each call, so the click listener is attached again each
        // time.
        chooseHisCarApter = ChooseHisCarApter(R.layout.item_choose_car, carChooseList)
        findViewById<RecyclerView>(R.id.rlvHisCar).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = chooseHisCarApter
        }
        chooseHisCarApter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cbChooseCar -> {
                    carChooseList[position].isCheck = !carChooseList[position].isCheck
                    // Selection is tested as a substring search for the plate text inside the JSON
                    // of carSelectorList, not by comparing fields.
                    val listJson =
                        Gson().toJson(carSelectorList)
                            .toString()
                    if (listJson.contains(carChooseList[position].plateNum)) {
                        // Removal matches on historyPlateNumberId, while the test above matches on
                        // plate text.
                        for (bean in carSelectorList) {
                            if (bean.historyPlateNumberId == carChooseList[position].historyPlateNumberId) {
                                carSelectorList.remove(bean)
                                break
                            }
                        }
                        return@setOnItemChildClickListener
                    }
                    // When five plates are already selected and the tapped one is new, its flag is
                    // reverted and the list is rebuilt so that the box redraws unchecked.
                    if (carSelectorList.size == 5) {
                        RxToast.info("最多五辆车")
                        carChooseList[position].isCheck = false
                        notifyAdapter()
                        return@setOnItemChildClickListener
                    }
                    // Adds the same object, so a later isCheck flip shows in both lists.
                    carSelectorList.add(carChooseList[position])
                }

                R.id.ivDelPlate -> {
                    val delPlateNumDialog = DelPlateNumDialog(this@ChooseHisCarActivity)
                    // Passes the id of the tapped plate to the dialog.
                    delPlateNumDialog.showDialog(carChooseList[position].historyPlateNumberId)
                }
            }
        }
    }

}
