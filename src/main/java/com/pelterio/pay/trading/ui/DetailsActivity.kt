/*
 * Shows the activity_details layout under the title 信息认证; its init, load-more and refresh hooks
 * are all empty, so the screen loads no data.
 */
package com.pelterio.pay.trading.ui

import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.base.DLBaseViewModel

class DetailsActivity : DLBaseActivity<DLBaseViewModel>() {
    override fun getLayout(): Int {
        return R.layout.activity_details
    }

    override fun getTitleStr(): String {
        return "信息认证"
    }


    override fun initEventAndData() {

    }

    override fun loadMore() {

    }

    override fun refreData() {

    }
}
