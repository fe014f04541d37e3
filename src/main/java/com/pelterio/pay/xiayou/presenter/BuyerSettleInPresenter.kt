/*
 * Handles a buyer's settle-in form by uploading its images, loading the stored entry and saving
 * it. uploadFile and buyerSettleIn show loading in start and hide it afterwards. getBuyerMsg
 * fetches without a loading indicator and passes whatever it gets, even null, to getSuccess.
 * Errors from all three appear only as a toast.
 */
package com.pelterio.pay.xiayou.presenter

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.ImgPushMulBean
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import com.pelterio.pay.xiayou.view.BuyerSettleInView
import java.io.File

class BuyerSettleInPresenter:BasePresenterImpl<BuyerSettleInView>() {

    /**
     * Each file is added under its index, so three files go out as file0, file1 and file2, each
     * alongside folderName "Floor". With an empty list the loop is skipped and the request is
     * still sent with no file.
     */
    fun uploadFile(files: ArrayList<File>){
        val http = OkHttp.post(ServiceManager.uploadFile)
        for (i in 0 until files.size) {
            http.add("file$i",files[i])
            http.add("folderName","Floor")
        }
        http.buildByFile(object : HttpCallBack<ImgPushMulBean>() {
            override fun success(t: ImgPushMulBean?) {
                view?.hideLoading()
                // A null result or a result without a filePath is dropped after loading is hidden.
                // In that case the view gets neither uploadSuccess nor a toast.
                if (t != null && t.filePath != null) {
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

   fun getBuyerMsg(){
       OkHttp.get(ServiceManager.settledInfo)
               .buildByJson(object  : HttpCallBack<BuyerMsgBean>(){
                   override fun success(t: BuyerMsgBean?) {
                       view?.getSuccess(t)
                   }
                   override fun error(err: String?) {
                       RxToast.info(err!!)
                   }

               })
   }


    fun buyerSettleIn(id : String,buyerName : String,buyerShortName :String,name :String,phone :String,province :String,
                      city :String ,area :String , address :String , longitude :String,latitude :String,businessLicense :String){
        // Every field is put into the map, including id when it is empty.
        val map= HashMap<String, String>()
        map.put("buyerName",buyerName)
        map.put("id",id)
        map.put("buyerShortName",buyerShortName)
        map.put("name",name)
        map.put("phone",phone)
        map.put("province",province)
        map.put("city",city)
        map.put("area",area)
        map.put("address",address)
        map.put("longitude",longitude)
        map.put("latitude",latitude)
        map.put("businessLicense",businessLicense)

        // An existing id updates the entry, otherwise a new one is created
        val okHttp=if (id.length>0) OkHttp.put(ServiceManager.buyerSettleIn) else  OkHttp.post(ServiceManager.buyerSettleIn)

        // On success addSuccess carries no data, and the String response is not read. On error the
        // toast is shown before the loading indicator is hidden.
        okHttp.add(map).buildByJson(object : HttpCallBack<String>() {
                   override fun success(t: String?) {
                       view!!.hideLoading()
                       view!!.addSuccess()
                   }

                   override fun error(err: String?) {
                       RxToast.info(err!!)
                       view!!.hideLoading()
                   }

                   override fun start() {
                       super.start()
                       view!!.showLoading()
                   }
               })

    }

}
