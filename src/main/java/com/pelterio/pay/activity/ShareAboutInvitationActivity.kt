/*
 * Shows invitation earnings and a horizontally auto-scrolling list of prize winners. init asks the
 * presenter for both, and the results arrive through setGetMoneyInfoData and setPrizePersons;
 * setPrizePersons fills dataList and builds the list with setAdapter. A Handler reposts a runnable
 * that moves the list along, and onDestroy removes it. Buttons open the request, withdrawal and
 * share dialog screens.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.Handler
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager

import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.InvitationAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.GetMoneyInfoVo
import com.pelterio.pay.bean.PrizePersonsVo
import com.pelterio.pay.presenter.ShareAboutInvitationPresenter
import com.pelterio.pay.view.ShareAboutInvitationView
import com.pelterio.pay.widget.InvitataionDialog
import com.pelterio.pay.widget.LeftRecyclerOnScrollListener

import kotlinx.android.synthetic.main.activity_share_about_invitation.*

class ShareAboutInvitationActivity : BaseActivity<ShareAboutInvitationView, ShareAboutInvitationPresenter>(), ShareAboutInvitationView {
    var invitationAdapter: InvitationAdapter? = null
    var dataList: MutableList<PrizePersonsVo> = arrayListOf()
    private var handler: Handler = Handler()
    private var rclVuewWidth = 0
    private var slideWidth = 0
    // Delay between scroll steps in ms; with 8 px per step that is about 100 px per second.
    private val time = 80L//滑动速度

    override fun getLayout(): Int {
        return R.layout.activity_share_about_invitation
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initPresenter(): ShareAboutInvitationPresenter {
        return ShareAboutInvitationPresenter()
    }


    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getMoneyInfo()
        mPresenter.getPrizePersons()
    }

    override fun onDestroy() {
        // Removed before super so the self-reposting runnable stops scrolling a view that is being
        // torn down.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    private fun setAdapter() {
        invitationAdapter = InvitationAdapter(R.layout.adapter_invitation, dataList)
        var manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rcy_view.layoutManager = manager
        rcy_view.adapter = invitationAdapter
        //获取view的宽
        val viewTreeObserver: ViewTreeObserver = rcy_view.viewTreeObserver
        viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // Runs before every draw and records the current width; returning true lets the draw
            // go ahead.
            override fun onPreDraw(): Boolean {
                rclVuewWidth = rcy_view.measuredWidth
                return true
            }
        })

        //监听recyclerView滚动和滚动停止
        rcy_view.addOnScrollListener(object : LeftRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Jumping back to the first item when the listener reports the end keeps the
                // ticker looping.
                rcy_view.scrollToPosition(0)
            }

        })
        //开始自动滚动
        handler.postDelayed(runnable, time)
    }

    // Scrolls 8 px right and schedules itself again, so it keeps running until removeCallbacks
    // stops it.
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            rcy_view.smoothScrollBy(8, 0)
            handler!!.postDelayed(this, time)
        }
    }

    override fun initEventAndData() {
        backIv.setOnClickListener {
            finish()
        }
        invitationMoneyTv.setOnClickListener {
            var bundle = Bundle()
            // The selected value is 0 here and 1 from fenXiaoMoneyTv, and it is passed to
            // MyRequstActivity under the key selected.
            bundle.putInt("selected", 0)
            RxActivityTool.skipActivity(context, MyRequstActivity::class.java, bundle)
        }

        fenXiaoMoneyTv.setOnClickListener {
            var bundle = Bundle()
            bundle.putInt("selected", 1)
            RxActivityTool.skipActivity(context, MyRequstActivity::class.java, bundle)
        }
        shareBtn.setOnClickListener {
            InvitataionDialog(context).show()
        }
        tiXianTv.setOnClickListener {
            RxActivityTool.skipActivity(context, GetMoneyActivity::class.java)

        }


    }

    override fun setGetMoneyInfoData(t: GetMoneyInfoVo) {
        getedMoneyTv.text = t.money
        ungetMoneyTv.text = t.soon_money
        invitation_code_et.text=t.invitation_code
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    // Replaces the list contents, then rebuilds the adapter and starts scrolling from this data.
    override fun setPrizePersons(t: List<PrizePersonsVo>) {
        dataList.clear()
        dataList.addAll(t)
        setAdapter()
    }
}
