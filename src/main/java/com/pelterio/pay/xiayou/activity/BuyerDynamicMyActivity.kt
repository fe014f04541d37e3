/*
 * Shows a page that hosts BuyerDynamicMyFragment in fl_my. The back icon finishes it, and
 * tvAllRead posts a ReFreMyMsgBean on the default RxBus rather than calling into the fragment
 * directly.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.bean.ReFreMyMsgBean
import com.pelterio.pay.xiayou.fragment.BuyerDynamicMyFragment

class BuyerDynamicMyActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_my)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tvAllRead).setOnClickListener {
            RxBus.getDefault().post(ReFreMyMsgBean())
        }

        // This runs on every onCreate, so after recreation any restored fragment in fl_my is
        // swapped for a fresh instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_my, BuyerDynamicMyFragment())
            .commitAllowingStateLoss()
    }
}
