/*
 * Shows a fixed success screen whose only action is a button back to MainActivity. It uses the
 * generic base presenter and view, has no data of its own, and leaves its refresh and paging hooks
 * empty.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.widget.Button

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.MainActivity
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView

class BuyerSettleInSuccess : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {


    override fun getLayout(): Int {
        return R.layout.buyer_settlein_success
    }

    override fun getTitleStr(): String {
        // An empty string leaves the title bar text blank.
        return ""
    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {

        findViewById<Button>(R.id.btnBackHome).setOnClickListener {
            // Opens MainActivity and finishes this screen, so Back does not return here.
            RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
        }

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
