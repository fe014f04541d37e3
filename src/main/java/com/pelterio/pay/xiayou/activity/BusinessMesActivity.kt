/*
 * Shows the settled company's details on one screen. On init it fetches ServiceManager.settledInfo
 * through OkHttp and parses the JSON into BuyerMsgBean. It then fills the text views and loads the
 * license image with Glide, or it toasts the error message. The presenter is the base one, and the
 * list hooks are empty.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import kotlinx.android.synthetic.main.activity_business_msg.*

class BusinessMesActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>()  {
    override fun getLayout(): Int {
       return  R.layout.activity_business_msg
    }

    override fun getTitleStr(): String {
        return  "企业信息"
    }

    override fun initEventAndData() {

    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The request starts in init without the presenter, and the callback writes to the views
        // directly.
        OkHttp.get(ServiceManager.settledInfo)
            .buildByJson(object : HttpCallBack<BuyerMsgBean>() {
                override fun success(t: BuyerMsgBean?) {
                    // A null bean throws here because of !!.
                    tvBuyerName.text = t!!.buyerName
                    tvBuyerTag.text = t.buyerShortName
                    tvUser.text = t.name
                    tvUserPhone.text = t.phone
                    Glide.with(context).load(t.businessLicense).into(ivPhoto)
                }

                override fun error(err: String?) {
                    // A null error message throws here because of !!.
                    RxToast.info(err!!)
                }

            })
    }
}
