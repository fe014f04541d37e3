/*
 * Presents a slide-up page offering three posting options and closes it on a tap or a downward
 * swipe. Choosing an option hands off, through the same helper call, to that option's screen.
 * `init` builds the gesture detector, and `onTouchEvent` then feeds every touch to it, so `init`
 * must run before any touch reaches the activity.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.BaseView
import com.pelterio.pay.util.StatusBarUtils

class SendMessageActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {
    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_send_message
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtils.with(this).init()
        // Plays the slide-up enter and exit animations as this page opens.
        overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out)
        mGestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling slower than 100 px/s vertically is consumed without doing anything, so a
                // slow drag never closes the page.
                if (Math.abs(velocityY) < 100) {
                    return true
                }
                // downward swipe closes the page
                if (e2.rawY - e1.rawY > 200) {
                    this@SendMessageActivity.finish()
                    return true
                } else if (e1.rawY - e2.rawY > 200) {
                    // upward swipe is consumed without action
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    override fun initPresenter(): BasePresenterImpl<BaseView> {
        return BasePresenterImpl()
    }

    override fun initEventAndData() {
        findViewById<ImageView>(R.id.ivFinish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@SendMessageActivity.finish()
            }
        })
        findViewById<TextView>(R.id.tvStoneGet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                RxActivityTool.skipActivityAndFinish(context, IssueStoneMessage::class.java);
            }
        })
        findViewById<TextView>(R.id.tvStoneSale).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                RxActivityTool.skipActivityAndFinish(context, SendStoneSaleActivity::class.java);
            }
        })
        findViewById<TextView>(R.id.tvFindDriver).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                RxActivityTool.skipActivityAndFinish(context, SendFindDriverActivity::class.java);
            }
        })
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    /**
     * The detector's return value is ignored, and the activity's own result is returned. The `!!`
     * throws if `init` has not yet created the detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        mGestureDetector!!.onTouchEvent(event)
        return super.onTouchEvent(event)

    }

    /**
     * Stays null until `init` assigns it.
     */
    private var mGestureDetector: GestureDetector? = null

}
