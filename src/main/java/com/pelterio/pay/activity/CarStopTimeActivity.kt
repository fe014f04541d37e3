/*
 * Shows how long a vehicle stopped on the way and where, for one plate, settlement time and
 * factory. init reads these from the intent and asks the presenter. getParkLocationSuccess writes
 * the total into tvStopTime, refills carStopList and calls notifyFacAdapter. That method attaches
 * the adapter on the first result and only notifies it on later ones.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelterio.pay.R
import com.pelterio.pay.adapter.CarStopAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.ParkLocationBean
import com.pelterio.pay.presenter.CarStopTimePresenter
import com.pelterio.pay.view.CarStopTimeView

/**
 * 车辆停留时间查询
 */
class CarStopTimeActivity : BaseActivity<CarStopTimeView, CarStopTimePresenter>(), CarStopTimeView {

    private var carStopApter: CarStopAdapter? = null

    /**
     * These fields start empty and are replaced in init before the request is sent.
     */
    var plateNum = ""
    var settlementTime = ""
    var factoryId = ""
    /**
     * This is the adapter's backing list, so it is refilled with clear and addAll rather than
     * reassigned.
     */
    public var carStopList = arrayListOf<ParkLocationBean.ParkDataBean>()

    override fun initEventAndData() {

    }

    override fun initPresenter(): CarStopTimePresenter {
        return CarStopTimePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The intent must carry all three extras; a missing one makes the `as String` cast throw
        // before any request is made.
        plateNum = intent.getStringExtra("plateNum") as String
        settlementTime = intent.getStringExtra("settlementTime") as String
        factoryId = intent.getStringExtra("factoryId") as String
        mPresenter.getParkLocation(settlementTime, plateNum, factoryId)
    }

    fun getCarStopApter(): CarStopAdapter? {
        return carStopApter
    }

    /**
     * An adapter set here before the first result makes notifyFacAdapter skip the attaching step
     * and only notify this adapter.
     */
    fun setCarStopApter(carStopApter: CarStopAdapter?) {
        this.carStopApter = carStopApter
    }

    private fun notifyFacAdapter() {
        if (null == carStopApter) {
            carStopApter =
                CarStopAdapter(R.layout.item_car_stop, carStopList)
            findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.rclView).adapter = carStopApter
            // The empty layout shows in place of the list whenever carStopList has no entries.
            carStopApter!!.setEmptyView(
                R.layout.layout_empty,
                findViewById<RecyclerView>(R.id.rclView)
            )
        } else {
            carStopApter!!.notifyDataSetChanged()
        }
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun getLayout(): Int {
        return R.layout.activity_car_stop
    }

    override fun getTitleStr(): String {
        return "中途停车时长"
    }

    override fun getParkLocationSuccess(t: ParkLocationBean) {
        findViewById<TextView>(R.id.tvStopTime).setText(t.parkSize)
        carStopList.clear()
        carStopList.addAll(t.parkInfo)
        notifyFacAdapter()
    }
}
