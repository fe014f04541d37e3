/*
 * Uploads image files and registers a factory with shop details. uploadFile sends every file as a
 * multipart part and passes the returned ImgPushMulBean to the view only when it carries a
 * filePath. addFactory posts the shop fields as JSON and reports addSuccess. Both requests show
 * loading in start and hide it on success or error.
 */
package com.pelterio.pay.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.view.BusinessInView
import java.io.File

class BusinessInPresenter : BasePresenterImpl<BusinessInView>(){
    fun uploadFile(files:ArrayList<File>){
        var httpRequest = OkHttp.post(ServiceManager.uploadFile);
        // Parts are named by index, so three files go out as file0, file1 and file2; an empty list
        // yields the empty range 0..-1 and sends no parts.
        for(i in 0..(files.size-1)){
            httpRequest.add("file"+i,files.get(i));
            // folderName is added inside the loop, so n files add n identical folderName fields.
            httpRequest.add("folderName","Floor");
        }
        httpRequest.buildByFile(object :HttpCallBack<ImgPushMulBean>(){
            override fun success(t: ImgPushMulBean?) {
                view?.hideLoading()
                // A null bean or one without filePath still hides loading, but no view callback is
                // called.
                if(t != null && t!!.filePath != null){
                    view?.uploadSuccess(t)
                }
            }

            override fun start() {
                super.start()
                view?.showLoading()
            }

            override fun error(err: String?) {
                view?.hideLoading()
                RxToast.info(err!!)
            }

        })
    }
    /**
     * The longitude argument is sent under the key positionY, while positionX is sent under its
     * own name.
     */
    fun addFactory(longitude:Double, summary:String, shopHoursStart:String, address:String, mobile:String, fullName:String, logo:String, facName:String, shopHoursEnd:String, linkman:String, positionX:Double){
        OkHttp.post(ServiceManager.addFactory)
                .add("positionY",longitude)
                .add("summary",summary)
                .add("shopHoursStart",shopHoursStart)
                .add("address",address)
                .add("mobile",mobile)
                .add("fullName",fullName)
                .add("logo",logo)
                .add("facName",facName)
                .add("shopHoursEnd",shopHoursEnd)
                .add("linkman",linkman)
                .add("positionX",positionX)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // view!! throws if the view is null when the response arrives.
                        view!!.hideLoading()
                        view!!.addSuccess()
                    }
                    override fun start() {
                        super.start()
                        view!!.showLoading()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                        view!!.hideLoading()
                    }

                })
    }
}
