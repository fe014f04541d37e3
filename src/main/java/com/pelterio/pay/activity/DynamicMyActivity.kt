/*
 * Shows a DynamicMyFragment in fl_my, with a return image that finishes the activity and an
 * all-read text that posts a ReFreMyMsgBean on the default RxBus for whatever subscribers listen.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.bean.ReFreMyMsgBean
import com.pelterio.pay.fragment.DynamicMyFragment

class DynamicMyActivity : FragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_my)

        findViewById<ImageView>(R.id.imgReturn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvAllRead).setOnClickListener {
            // The bean carries no data, so the event itself is the signal; this activity changes
            // nothing itself.
            RxBus.getDefault().post(ReFreMyMsgBean())
        }

        supportFragmentManager.beginTransaction().replace(R.id.fl_my, DynamicMyFragment()).commitAllowingStateLoss()
    }
}
