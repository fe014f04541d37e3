/*
 * Collects a utility account's type, holder name, account number, optional ID entry and region,
 * then submits them through the presenter's powerAdd. The type arrives as PowerChooseBean events
 * over RxBus from the choose screen that rlTypeChoose opens. The region is either prefilled from a
 * device location lookup (the presenter's getProvinceRegion, answered by getProvinceRegionSuccess)
 * or picked in a CityPicker dialog. Both paths write the shared province and city fields that the
 * submit button reads. On addSuccess it posts ReFrePowerBean over RxBus and closes.
 */
package com.pelterio.pay.powerrate.ui

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.WhetherVo
import com.pelterio.pay.powerrate.bean.PowerChooseBean
import com.pelterio.pay.powerrate.bean.ReFrePowerBean
import com.pelterio.pay.powerrate.presenter.PowerPayPresenter
import com.pelterio.pay.powerrate.view.PowerPayView
import com.pelterio.pay.util.BDLocationUtils
import com.pelterio.pay.util.MyUtilJava
import kotlinx.android.synthetic.main.activity_power_pay.*

class PowerPayActivity : BaseActivity<PowerPayView, PowerPayPresenter>(), PowerPayView {

    override fun initPresenter(): PowerPayPresenter {
        return PowerPayPresenter()
    }

    // Selected account type, "0" or "1". It starts at "0" and each PowerChooseBean event replaces
    // it. "1" makes the ID field visible and required.
    var type = "0"

    override fun init(savedInstanceState: Bundle?) {

        // Receives the type chosen on PowerChooseActivity and switches both the label and the ID
        // row to match. A null event throws on the non-null assertion.
        RxBus.getDefault().subscribe(context, object : RxBus.Callback<PowerChooseBean>() {
            override fun onEvent(t: PowerChooseBean?) {
                type = t!!.type
                if (t!!.type == "0") {
                    tvPayType.text = "国家电网"
                    llIdCard.visibility = View.GONE
                } else {
                    tvPayType.text = "南方电网"
                    llIdCard.visibility = View.VISIBLE
                }
            }
        })
        BDLocationUtils(context, object : BDLocationUtils.OnLocationChangeListener {
            override fun setLocation(location: Location) {
                // Only a positive latitude counts as a usable fix. Zero, including a failed
                // lookup, and southern-hemisphere values show the network/GPS toast instead.
                if (location.latitude > 0) {
                    mPresenter.getProvinceRegion(location)
                } else {
                    RxToast.info("无法获取位置，请打开网络或者GPS")

                }
            }
        })

    }

    override fun getLayout(): Int = R.layout.activity_power_pay

    override fun getTitleStr(): String = "添加账户"

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun initEventAndData() {
        rlTypeChoose.setOnClickListener {
            RxActivityTool.skipActivity(context, PowerChooseActivity::class.java)
        }
        btnQueryAdd.setOnClickListener { view ->
            if ("1" == type) {
                if (TextUtils.isEmpty(etIdCard.text)) {
                    RxToast.info("请输入用户信息")
                    return@setOnClickListener
                }
            }

            if (TextUtils.isEmpty(etHomeName.text)) {
                RxToast.info("请输入户名信息")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(etPayNum.text)) {
                RxToast.info("请输入户号信息")
                return@setOnClickListener
            }

            // Submission goes ahead only when isFastClick returns true. Otherwise the tap is
            // dropped without a message.
            if (MyUtilJava.isFastClick()) {
                // province and city are still "" here if neither the location lookup nor the
                // picker has set them. The last argument is "1" when the checkbox is ticked and
                // "0" otherwise.
                mPresenter.powerAdd(etPayNum.text.toString(),
                        etHomeName.text.toString(),
                        province,
                        city,
                        type,
                        etIdCard.text.toString(),
                        if (cbSetMyHome.isChecked) "1" else "0")
            }
        }

        //热门城市列表
        val hotCities = ArrayList<HotCity>()
        // Hot-city entries for the picker, each given as city name, province and a code.
        hotCities.add(HotCity("北京", "北京", "101010100"))
        hotCities.add(HotCity("上海", "上海", "101020100"))
        hotCities.add(HotCity("广州", "广东", "101280101"))
        hotCities.add(HotCity("深圳", "广东", "101280601"))
        hotCities.add(HotCity("杭州", "浙江", "101210101"))

        tvChooseAddress.setOnClickListener {
            // A new picker is built on every tap and stored in from, so onLocate's delayed
            // callback reaches this instance.
            from = CityPicker.from(this)
            from.enableAnimation(false)
            from.setLocatedCity(null)
            from.setHotCities(hotCities)
            from.setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City) {
                    // The picked city overwrites the region. For example, picking 深圳 gives
                    // province 广东 and shows "广东,深圳".
                    tvChooseAddress.text = "${data!!.province}," + data!!.name
                    city = data.name
                    province = data.province
                }

                override fun onCancel() {

                }

                override fun onLocate() {
                    //开始定位，这里模拟一下定位
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            from.locateComplete(LocatedCity(lastCity,lastProvince,"101280601"), 132)
                        }

                    }, 1000)
                }
            })
            from.show()
        }

    }

    override fun addSuccess() {
        RxToast.success("添加成功")
        // Tells RxBus subscribers that an account was added before the screen closes.
        RxBus.getDefault().post(ReFrePowerBean())
        finish()
    }

    var from = CityPicker.from(this)
    var province: String = ""
    var city: String = ""
    // Kept apart from province and city, so a later picker choice leaves the location result that
    // onLocate reports unchanged.
    var lastCity: String = ""
    var lastProvince: String = ""
    override fun getProvinceRegionSuccess(t: WhetherVo.LivesBean?) {
        // Writes the lookup result into both the current and the last region. A null result
        // throws.
        tvChooseAddress.text = "${t!!.province},${t.city}"
        province = t!!.province
        lastProvince = t!!.province
        city = t!!.city
        lastCity = t!!.city
    }
}
