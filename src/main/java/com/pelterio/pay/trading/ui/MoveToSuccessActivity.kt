/*
 * Shows a screen whose only action is a button that opens `TradingHomeActivity` and closes this
 * one. It builds on the presenter-based base class with a plain `BasePresenterImpl`. The click
 * wiring is done in `init(savedInstanceState)`, and the other base callbacks are left empty.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView

class MoveToSuccessActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initEventAndData() {

    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        // There is no screen-specific presenter, so the generic base presenter is returned to
        // satisfy the base class.
        return BasePresenterImpl()
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btnBackHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RxActivityTool.skipActivityAndFinish(context, TradingHomeActivity::class.java)
            }
        })
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_move_to_success

    }
}
