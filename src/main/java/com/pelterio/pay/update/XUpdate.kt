/*
 * Checks the server for a newer app version and shows an update dialog when one exists. builder
 * sends a request with client=android. It compares the returned version number with the installed
 * version name and opens UpdateDialog only when the comparison is positive. A failed request is
 * shown as a toast. Each setter returns the same instance so calls can be chained.
 */
package com.pelterio.pay.update

import android.app.Activity
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.bean.UpdateVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.util.UpdateUtils

class XUpdate {
    companion object {
        /**
         * Each call makes a new instance, so nothing is shared between callers.
         */
        fun get(): XUpdate {
            return XUpdate()
        }
    }

    var isGet = false
    var url = ""
    var paramsMap: MutableMap<String, String> = HashMap()

    fun builder(activity: Activity): XUpdate {
        OkHttp.get(ServiceManager.UpdateApp)
            .add("client", "android")
            .buildByJson(object : HttpCallBack<UpdateVo>() {
                override fun success(t: UpdateVo?) {
                    // The dialog opens only for a result above zero, so equal versions show
                    // nothing.
                    if (UpdateUtils.compareVersionName(
                            t!!.num,
                            RxAppTool.getAppVersionName(activity)
                        ) > 0
                    )
                        UpdateDialog.newInstance(t, activity)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
        // Returns at once without waiting for the version check.
        return this
    }


    fun params(key: String, value: String): XUpdate {
        paramsMap.put(key, value)
        return this
    }

    fun params(params: Map<String, String>): XUpdate {
        paramsMap.putAll(params)
        return this
    }

    fun downUrl(url: String): XUpdate {
        this.url = url
        return this
    }
}
