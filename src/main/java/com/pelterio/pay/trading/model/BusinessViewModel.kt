/*
 * Backs a business settle-in form with fire-and-forget POST calls whose results come back through
 * LiveData fields. Dictionary lookups of type 1 and type 2 fill sysDatas and scaleDatas. Uploads
 * fill imgDatas or logoDatas, and delete, add and update publish the marker "1". postValue is used
 * so the callbacks can deliver from any thread. An error only shows a toast and leaves every field
 * unchanged, so observers cannot tell a failure from a request that is still pending.
 */
package com.pelterio.pay.trading.model

import androidx.lifecycle.MutableLiveData
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.DLBaseViewModel
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.bean.GetSysDaDictBean
import com.pelterio.pay.trading.bean.ImgPushMulBean
import java.io.File

class BusinessViewModel : DLBaseViewModel() {

    /**
     * Filled by getSysData, which asks for dictionary type 1.
     */
    var sysDatas: MutableLiveData<List<GetSysDaDictBean>> = MutableLiveData()
    /**
     * Filled by getScale, which uses the same endpoint with type 2.
     */
    var scaleDatas: MutableLiveData<List<GetSysDaDictBean>> = MutableLiveData()
    /**
     * LiveData keeps only the latest value. If two uploads post before the main thread dispatches,
     * an observer sees only the second reply.
     */
    var imgDatas: MutableLiveData<ImgPushMulBean> = MutableLiveData()
    /** Replies to uploads made with logo = true; the others go to imgDatas. */
    var logoDatas: MutableLiveData<ImgPushMulBean> = MutableLiveData()
    /**
     * Success always posts "1". LiveData still notifies observers on every post, even when the
     * value is equal to the previous one.
     */
    var delStatus: MutableLiveData<String> = MutableLiveData()
    /**
     * Shared by AddBusiness and upDateBusiness, so an observer cannot tell which call succeeded.
     */
    var businessStatus: MutableLiveData<String> = MutableLiveData()


    fun getSysData() {
        OkHttp.post(ServiceManager.GetSysDataDict)
            .add("type", 1)
            .buildByJson(object : HttpCallBack<List<GetSysDaDictBean>>() {
                override fun success(t: List<GetSysDaDictBean>?) {
                    sysDatas.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }

    fun getScale() {
        OkHttp.post(ServiceManager.GetSysDataDict)
            .add("type", 2)
            .buildByJson(object : HttpCallBack<List<GetSysDaDictBean>>() {
                override fun success(t: List<GetSysDaDictBean>?) {
                    scaleDatas.postValue(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }

    /**
     * Files go under the keys file0, file1 and so on. With three files, "folderName" is added
     * three times, once per loop pass. With an empty list, no file and no folderName is added, and
     * the request is still sent.
     */
    fun uploadFile(files: ArrayList<File>, logo: Boolean = false) {
        val http = OkHttp.post(ServiceManager.uploadFile)
        for (i in files.indices) {
            http.add("file$i", files[i])
            http.add("folderName", "Floor")
        }
        http.buildByFile(object : HttpCallBack<ImgPushMulBean>() {
            override fun success(t: ImgPushMulBean?) {
                // A null body or null filePath leaves imgDatas and logoDatas untouched, so
                // observers get no update.
                if (t != null && t.filePath != null) {
                    (if (logo) logoDatas else imgDatas).postValue(t)
                }
            }

            override fun error(err: String?) {
                RxToast.info(err!!)
            }

        })
    }

    /**
     * The reply body is ignored, and any success posts "1" to delStatus.
     */
    fun delFile(id: Int) {
        OkHttp.post(ServiceManager.deleteFile)
            .add("id", id)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    delStatus.postValue("1")
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

            })
    }

    /**
     * Snake_case parameters map to camelCase form keys. Coordinates are sent as text through
     * toString(), so 120.5 becomes "120.5".
     */
    fun AddBusiness(
        shop_name: String,
        province: String,
        city: String,
        area: String,
        address: String,
        longitude: Double,
        latitude: Double,
        industry: String,
        business_scale: String,
        business_hours: String,
        consumer_hotline: String,
        introduction: String,
        logo: Int,
        company_album: String,
        industry_id: String,
        business_scale_sort: Int
    ) {
        OkHttp.post(ServiceManager.addBusiness)
            .add("shopName", shop_name)
            .add("province", province)
            .add("city", city)
            .add("area", area)
            .add("address", address)
            .add("longitude", longitude.toString())
            .add("latitude", latitude.toString())
            .add("industry", industry)
            .add("businessScale", business_scale)
            .add("businessHours", business_hours)
            .add("consumerHotline", consumer_hotline)
            .add("introduction", introduction)
            .add("logo", logo)
            .add("companyAlbum", company_album)
            .add("industryId", industry_id)
            .add("businessScaleSort", business_scale_sort)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    businessStatus.postValue("1")
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })

    }

    /**
     * Sends the same fields as AddBusiness plus id, and posts the same "1" to businessStatus on
     * success.
     */
    fun upDateBusiness(
        shop_name: String,
        province: String,
        city: String,
        area: String,
        address: String,
        longitude: Double,
        latitude: Double,
        industry: String,
        business_scale: String,
        business_hours: String,
        consumer_hotline: String,
        introduction: String,
        logo: Int,
        company_album: String,
        industry_id: String,
        business_scale_sort: Int,
        id: Int
    ) {
        OkHttp.post(ServiceManager.updateBusiness)
            .add("shopName", shop_name)
            .add("province", province)
            .add("city", city)
            .add("area", area)
            .add("address", address)
            .add("longitude", longitude.toString())
            .add("latitude", latitude.toString())
            .add("industry", industry)
            .add("businessScale", business_scale)
            .add("businessHours", business_hours)
            .add("consumerHotline", consumer_hotline)
            .add("introduction", introduction)
            .add("logo", logo)
            .add("companyAlbum", company_album)
            .add("industryId", industry_id)
            .add("businessScaleSort", business_scale_sort)
            .add("id", id)
            .buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {
                    businessStatus.postValue("1")
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

}
