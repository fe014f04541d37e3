/*
 * Shows the user's own posts in three pages, one MyReleaseFragment per index 0–2, under a
 * verification banner. Tapping a tab row and swiping the pager both go through showViewPager,
 * which keeps the selected-tab icons and the pager on the same page. The rzState LiveData from the
 * view model sets the banner texts. The banner's click handler then reads yzTv's label to choose
 * between the verify and cancel dialogs. The state is re-fetched on resume, after RzDialog reports
 * back, and on a sticky UpdateRzStateMsg.
 */
package com.pelterio.pay.trading.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.eventmsg.UpdateRzStateMsg
import com.pelterio.pay.trading.adapter.ViewPagerTitleAdapter
import com.pelterio.pay.trading.dialog.CancelRZDialog
import com.pelterio.pay.trading.dialog.RzDialog
import com.pelterio.pay.trading.model.MyReleaseViewModel
import kotlinx.android.synthetic.main.activity_my_release.*

class MyReleaseActivity : DLBaseActivity<MyReleaseViewModel>() {


    // Created on the first cancel tap and reused after that, so the user id it was built with is
    // the one read at that first tap.
    var cancelRZDialog: CancelRZDialog? = null


    // Tab titles for the adapter. The list's size also sets offscreenPageLimit, so it must stay in
    // step with the three fragments.
    var tabNames = mutableListOf("石料采购", "石料出售", "发任务找司机")

    override fun onResume() {
        super.onResume()

        // Refreshes the banner every time the screen returns to the foreground.
        mViewModel.getRzState_2()
    }

    override fun getLayout(): Int {
        return R.layout.activity_my_release
    }

    override fun getTitleStr(): String {
        return "我的发布"
    }

    override fun initEventAndData() {


        tipRv.setOnClickListener {

            // Branches on the label text that the rzState observer writes, so both places must use
            // the same string.
            if (yzTv.text == "去认证") {

                RzDialog.showAlertAdDialg(supportFragmentManager, context, object : RzDialog.OnRzStateListener {
                    override fun onRzState(state: Int) {

                        mViewModel.getRzState_2()
                    }

                })

            } else {

                showCancelRZDialog()

            }

        }

        // The subscription is sticky, so an event posted before this screen opened is still
        // delivered and triggers a refresh.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<UpdateRzStateMsg>() {
            override fun onEvent(m: UpdateRzStateMsg?) {

                mViewModel.getRzState_2()
            }

        })

        buyLv.setOnClickListener { showViewPager(0) }
        saleLv.setOnClickListener { showViewPager(1) }
        findLv.setOnClickListener { showViewPager(2) }
        contentViewPager.adapter = ViewPagerTitleAdapter(supportFragmentManager, mutableListOf(MyReleaseFragment.newInstance(0), MyReleaseFragment.newInstance(1), MyReleaseFragment.newInstance(2)), tabNames)
        // A limit of 3 keeps all pages alive, so switching tabs does not recreate fragments.
        contentViewPager.offscreenPageLimit = tabNames.size

        contentViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Routes swipes through the same icon update that taps use.
                showViewPager(position)
            }

        })


        // Only a value of 2 counts as verified. Any other value, including null, shows the
        // unverified texts.
        mViewModel.rzState.observe(this, Observer<Int> { integer ->
            if (integer == 2) {
                tipTv.text = "已认证，加速交易中"
                yzTv.text = "取消认证"
            } else {
                tipTv.text = "信息认证，即享专属特权"
                yzTv.text = "去认证"
            }
        })

    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    private fun showCancelRZDialog() {
        if (cancelRZDialog == null) cancelRZDialog = CancelRZDialog(AppConstant.USER_VO.id.toString(), context)
        cancelRZDialog!!.show()

    }


    private fun showViewPager(i: Int) {
        when (i) {
            0 -> {
                buyIv.visibility = View.VISIBLE
                saleIv.visibility = View.GONE
                findIv.visibility = View.GONE
            }
            1 -> {
                buyIv.visibility = View.GONE
                saleIv.visibility = View.VISIBLE
                findIv.visibility = View.GONE
            }

            2 -> {
                buyIv.visibility = View.GONE
                saleIv.visibility = View.GONE
                findIv.visibility = View.VISIBLE
            }
        }

        // Example: tapping saleLv (i = 1) shows only saleIv and moves the pager to page 1. An
        // index outside 0..2 changes no icon but is still passed to the pager.
        contentViewPager.currentItem = i
    }


}
