/*
 * Shows a screen with a return button and a home button, plus an icon whose visibility follows the
 * view model's `rzState`. The intent's "TAG" extra is read once in `initEventAndData` and decides
 * which screen the return button opens. The icon is hidden only when the observed state is 2, and
 * tapping it opens `RzDialog`. `onResume` asks the view model for the state on each return to the
 * foreground, and the answer reaches the icon through the observer.
 */
package com.pelterio.pay.trading.ui

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.trading.dialog.RzDialog
import com.pelterio.pay.trading.model.MyReleaseViewModel

class GrabbingOrdersSuccess : DLBaseActivity<MyReleaseViewModel>() {
    override fun loadMore() {

    }

    override fun refreData() {

    }

    override fun initEventAndData() {

        // Only "SALE", "ISSUE" and "DRIVER" are matched below, so a missing extra (null) or any
        // other value leaves the return button doing nothing.
        var tag = intent.getStringExtra("TAG")

        mViewModel.rzState.observe(this, androidx.lifecycle.Observer {
            // A value of exactly 2 hides the icon, while null, 0 or any other number shows it.
            if (it!=null&&it==2){
                findViewById<ImageView>(R.id.rzIv).visibility=View.GONE
            }else{
                findViewById<ImageView>(R.id.rzIv).visibility=View.VISIBLE
            }
        })
        findViewById<ImageView>(R.id.rzIv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                RzDialog.showAlertAdDialg(supportFragmentManager,context,object :RzDialog.OnRzStateListener{
                    override fun onRzState(type: Int) {

                    }
                })
            }
        })
        findViewById<Button>(R.id.btnReturn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                when(tag){
                    "SALE" ->{
                        // Each branch uses skipActivityAndFinish, so this screen is closed and
                        // Back does not come back to it.
                        RxActivityTool.skipActivityAndFinish(context, SendStoneSaleActivity::class.java)

                    }
                    "ISSUE" ->{
                        RxActivityTool.skipActivityAndFinish(context, IssueStoneMessage::class.java)
                    }
                    "DRIVER" ->{
                        RxActivityTool.skipActivityAndFinish(context, SendFindDriverActivity::class.java)
                    }
                }
            }
        })

        findViewById<Button>(R.id.btnBackHome).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivityAndFinish(context, TradingHomeActivity::class.java)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Log.e("rz","调用接口")
        // Runs on every resume, not only the first, so the icon is updated again after the user
        // comes back from another screen.
        mViewModel.getRzState_2()
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_grabbing_orders_success
    }
}
