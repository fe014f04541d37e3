/*
 * Starts AMap location tracking as soon as it is constructed and forwards each successful fix to
 * the given listener. The constructor stores the listener, records privacy consent for the SDK,
 * builds the client with a high-accuracy option repeating every 2000 ms, and starts it. From then
 * on the SDK calls onLocationChanged, which passes only error-free results on and logs failures.
 */
package com.pelterio.pay.location

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import java.text.SimpleDateFormat
import java.util.Date

class GDLocationUtil(context: Context, onLocChangeListener: OnLocChangeListener) : AMapLocationListener {
    //声明AMapLocationClient类对象，定位发起端
    var mlocationClient: AMapLocationClient? = null

    //声明mLocationOption对象，定位参数
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Nullable and read with a safe call in onLocationChanged, so setting it to null silences
     * callbacks without touching the client.
     */
    var onLocChangeListener: OnLocChangeListener? = null

    /**
     * Consent is recorded before the client is created, and the listener is attached before
     * startLocation, so the first fix already has a receiver.
     */
    init {
        this.onLocChangeListener = onLocChangeListener
        // The user accepted the privacy policy at first start; the location SDK must be told so, as the map screens tell the map SDK.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        //初始化定位
        mlocationClient = AMapLocationClient(context)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient!!.setLocationListener(this)
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null result is ignored. errorCode 0 means success, and any other code only reaches the
        // log, never the listener.
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.locationType //获取当前定位结果来源
                amapLocation.latitude //获取纬度
                amapLocation.longitude //获取经度
                amapLocation.accuracy //获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date) //定位时间
                onLocChangeListener?.onChange(amapLocation);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e(
                    "AmapError",
                    ("location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)
                )
            }
        }
    }

    /**
     * Receives each successful AMapLocation, roughly every 2000 ms while tracking runs.
     */
    interface OnLocChangeListener {
        fun onChange(location: AMapLocation)

    }
}
