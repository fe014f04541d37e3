/*
 * Backs the feedback screen: it lists earlier feedback, loads a list of image strings, uploads
 * images and submits new feedback. The list request shows the loading indicator in start and hides
 * it from success, error and end. The upload and submit requests only hide it on error. Unlike the
 * details presenter, submission leaves out empty image and description fields.
 */
package com.pelterio.pay.presenter

import android.text.TextUtils
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.FeedBackBean
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.FeedBackView
import java.io.File

class FeedBackPresenter : BasePresenterImpl<FeedBackView>() {
    fun findMessage(page: Int) {
        // Requests the given page with up to 100 entries. Page and size are added as Int values,
        // not strings.
        OkHttp.post(ServiceManager.selectPage)
                .add("page", page)
                .add("size", 100)
                .buildByJson(object : HttpCallBack<FeedBackBean?>() {
                    override fun success(feedBackBean: FeedBackBean?) {
                        view.hideLoading()
                        // The bean may be null here and is passed on unchanged.
                        view?.findSuccess(feedBackBean)
                    }

                    override fun start() {
                        super.start()
                        view.showLoading()
                    }

                    override fun end() {
                        super.end()
                        view.hideLoading()
                    }

                    override fun error(err: String?) {
                        view.hideLoading()
                        RxToast.info(err!!)
                    }
                })
    }

    fun getImgList() {
        OkHttp.get(ServiceManager.findMemberByUserId)
                .buildByJson(object : HttpCallBack<MutableList<String>?>() {

                    override fun success(imgs: MutableList<String>?) {
                        // imgs may be null and is forwarded without a check.
                        view?.findImgSuccess(imgs)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                })
    }

    fun sendImg(file: ArrayList<File>) {
        val http: OkHttp = OkHttp.post(ServiceManager.uploadHeadImg)
        for (i in file.indices) {
            // Files are keyed by their position in the list, such as file0 and file1.
            http.add("file$i", file[i])
        }

        http.buildByFile(object : HttpCallBack<String?>() {

            override fun success(s: String?) {
                view?.sendSuccess(s!!)
            }

            override fun error(err: String?) {
                view?.hideLoading()
                // Here a null error text is skipped, where the other requests force it non-null.
                if (err != null) RxToast.info(err)
            }
        })
    }


    fun serviceadd(imgUrl: String, description: String, contactPhone: String, linkman: String) {

        val http: OkHttp = OkHttp.post(ServiceManager.serviceadd)
        // imgUrl and description are left out when null or empty. contactPhone and linkman are
        // always sent.
        if (!TextUtils.isEmpty(imgUrl)) {
            http.add("imgUrl", imgUrl)
        }
        if (!TextUtils.isEmpty(description)) {
            http.add("description", description)
        }
        http.add("contactPhone", contactPhone)
        http.add("linkman", linkman)
        http.buildByJson(object : HttpCallBack<String?>() {

            override fun success(s: String?) {
                view?.returnSuccess(s!!)
            }

            override fun error(err: String?) {
                view?.hideLoading()
                if (err != null) RxToast.info(err)
            }
        })
    }
}
