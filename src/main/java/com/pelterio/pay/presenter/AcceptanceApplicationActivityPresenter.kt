/*
 * Sends an acceptance application as a multipart request and, on success, replaces the current
 * screen with WaitVerifyActivity. Before the request is built, the offline id is looked up by
 * factory id in the shared AppConstant.CustomerChooseList. On failure the error is toasted and the
 * view's setError is called. A separate helper turns a bitmap into a Base64 JPEG string.
 */
package com.pelterio.pay.presenter

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.WaitVerifyActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.AcceptanceApplicationActivityView
import java.io.ByteArrayOutputStream
import java.io.File

class AcceptanceApplicationActivityPresenter : BasePresenterImpl<AcceptanceApplicationActivityView>(){

    fun submit(context: Context,file: File,money: String,remark: String,facId: String){
        // Stays empty when no entry in CustomerChooseList has a matching factoryId, and the empty
        // value is still sent as offline_id; the first match wins because of the break.
        var offlineId ="";
        for (vo :CustomerChooseVo in AppConstant.CustomerChooseList){
            if (vo.factoryId == facId){
                offlineId = vo.offlineId;
                break;
            }
        }
        OkHttp.post(ServiceManager.acceptanceUrl)
                .add("money",money)
                .add("remark",remark)
                .add("file ",file)
                .add("offline_id",offlineId)
                .add("factory_id",facId)
                .buildByFile(object :HttpCallBack<String>(){
                    override fun success(result: String?) {
                        // The response body is ignored; only the fact of success moves the user
                        // on.
                        RxActivityTool.skipActivityAndFinish(context,WaitVerifyActivity::class.java)
                    }

                    override fun error(err: String?) {
                        // err!! throws if the callback is handed a null message.
                        RxToast.info(err!!)
                        view.setError()
                    }

                })
    }

    fun Bitmap2StrByBase64(bit: Bitmap): String {
        var bos:ByteArrayOutputStream = ByteArrayOutputStream()
        // Quality 40 on the 0–100 scale gives a smaller string at the cost of detail, and JPEG
        // keeps no alpha channel.
        bit.compress(Bitmap.CompressFormat.JPEG,40,bos)
        var bytes:ByteArray = bos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters and pads it with
        // '='.
        return Base64.encodeToString(bytes,Base64.DEFAULT)
    }
}
