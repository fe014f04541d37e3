/*
 * Backs the screen that publishes or edits a request to find a truck. getCarType loads the vehicle
 * options into carListBean for the form. sendFindDirver or updateFindDriver then posts the filled
 * form as JSON. Both write to the same sendStatus, so an observer sees "1" or "-1" without knowing
 * which of the two produced it. Any failed request also shows the server's message as a toast.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.GetSysDaDictBean

class SendFindDriverViewModel : DLBaseViewModel() {

    /**
     * Filled only on success. An error leaves the previous list in place, so the form keeps
     * whatever options it already had.
     */
    var carListBean = MutableLiveData<List<GetSysDaDictBean>>()/*车型/尺寸 集合bean*/
    /**
     * Shared by publish and update. A value is posted when each request finishes, and LiveData
     * notifies observers even when the same value arrives twice.
     */
    var sendStatus = MutableLiveData<String>()   //发布状态 ,或者更新（1:成功  -1：失败）

    /** 获取找车 车类型 集合 **/

    fun getCarType() {

        // Uses the GetSysDataDict entry with a fixed type 4, whereas SysDataDictViewModel takes
        // the type as an argument.
        OkHttp.post(ServiceManager.GetSysDataDict)
            .add("type", 4)
            .buildByJson(object : HttpCallBack<List<GetSysDaDictBean>>() {
                override fun success(t: List<GetSysDaDictBean>?) {
                    carListBean.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /** 发布 找车 **/
    fun sendFindDirver(
        data_dict_id: Int,
        goods_type: String,
        tonnes: String,
        car_type: String,
        car_num: String,
        t_province: String,
        t_city: String,
        t_area: String,
        t_longitude: Double,
        t_latitude: Double,
        t_address: String,
        x_province: String,
        x_city: String,
        x_area: String,
        x_longitude: Double,
        x_latitude: Double,
        x_address: String,
        delivery_time: Long,
        freight: String,
        description: String,
        person: String,
        mobile: String
    ) {
        // Each snake-case parameter is sent under the server's camelCase key; for example,
        // t_longitude becomes tLongitude. The t and x groups each hold province, city, area,
        // coordinates and address for one of the two locations.
        OkHttp.post(ServiceManager.PostTaskAdd)
            .add("dataDictId", data_dict_id)
            .add("goodsType", goods_type)
            .add("tonnes", tonnes)
            .add("carType", car_type)
            .add("carNum", car_num)
            .add("tProvince", t_province)
            .add("tCity", t_city)
            .add("tArea", t_area)
            .add("tLongitude", t_longitude)
            .add("tLatitude", t_latitude)
            .add("tAddress", t_address)
            .add("xProvince", x_province)
            .add("xCity", x_city)
            .add("xArea", x_area)
            .add("xLongitude", x_longitude)
            .add("xLatitude", x_latitude)
            .add("xAddress", x_address)
            .add("deliveryTime", delivery_time)
            .add("freight", freight)
            .add("description", description)
            .add("person", person)
            .add("mobile", mobile)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    sendStatus.postValue("1")
                }

                override fun error(err: String?) {
                    // Failure posts "-1" so the screen can stop waiting, and the toast then shows
                    // the server's text.
                    sendStatus.postValue("-1")
                    RxToast.info(err!!)
                }
            })
    }


    /** 更新 找车 **/
    fun updateFindDriver(
        data_dict_id: Int,
        goods_type: String,
        tonnes: String,
        car_type: String,
        car_num: String,
        t_province: String,
        t_city: String,
        t_area: String,
        t_longitude: Double,
        t_latitude: Double,
        t_address: String,
        x_province: String,
        x_city: String,
        x_area: String,
        x_longitude: Double,
        x_latitude: Double,
        x_address: String,
        delivery_time: Long,
        freight: String,
        description: String,
        person: String,
        mobile: String,
        id: Int
    ) {
        // Sends the same 22 fields as sendFindDirver under the same keys, plus the id of the
        // existing post, to a separate update endpoint. A key renamed in only one of the two lists
        // would make publish and edit send different keys.
        OkHttp.post(ServiceManager.updateDriver)
            .add("dataDictId", data_dict_id)
            .add("goodsType", goods_type)
            .add("tonnes", tonnes)
            .add("carType", car_type)
            .add("carNum", car_num)
            .add("tProvince", t_province)
            .add("tCity", t_city)
            .add("tArea", t_area)
            .add("tLongitude", t_longitude)
            .add("tLatitude", t_latitude)
            .add("tAddress", t_address)
            .add("xProvince", x_province)
            .add("xCity", x_city)
            .add("xArea", x_area)
            .add("xLongitude", x_longitude)
            .add("xLatitude", x_latitude)
            .add("xAddress", x_address)
            .add("deliveryTime", delivery_time)
            .add("freight", freight)
            .add("description", description)
            .add("person", person)
            .add("mobile", mobile)
            .add("id", id)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    sendStatus.postValue("1")
                }

                override fun error(err: String?) {
                    sendStatus.postValue("-1")
                    RxToast.info(err!!)
                }
            })
    }
}
