/*
 * Uploads feedback images and submits a feedback form as two separate requests. The server's
 * response string goes to sendSuccess for the upload and to returnSuccess for the form. Neither
 * error callback tells the view anything.
 */
package com.pelterio.pay.presenter

import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FeedBackDetailsView
import java.io.File

class FeedBackDetailsPresenter : BasePresenterImpl<FeedBackDetailsView>() {

    fun sendImg(file: ArrayList<File>) {
        val http: OkHttp = OkHttp.post(ServiceManager.uploadHeadImg)
        // Each file is added under its own key by list position, such as file0 and file1. An empty
        // list adds no file parts.
        for (i in file.indices) {
            http.add("file$i", file[i])
        }

        http.buildByFile(object : HttpCallBack<String?>() {

            override fun success(s: String?) {
                view?.sendSuccess(s!!)
            }

            override fun error(err: String?) {

            }
        })
    }

    fun serviceadd(imgUrl: String, description: String, contactPhone: String, linkman: String) {
        // All four fields are sent, even when a value is empty.
        val http: OkHttp = OkHttp.post(ServiceManager.serviceadd)
        http.add("imgUrl", imgUrl)
        http.add("description", description)
        http.add("contactPhone", contactPhone)
        http.add("linkman", linkman)
        http.buildByJson(object : HttpCallBack<String?>() {

            override fun success(s: String?) {
                view?.returnSuccess(s!!)
            }

            override fun error(err: String?) {

            }
        })
    }
}
