/*
 * Shows a DynamicFactoryFragment in the fl_factory container, with a return image that finishes
 * the activity. The fragment is put in place on each onCreate with a commit that tolerates state
 * loss.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.pelterio.pay.R
import com.pelterio.pay.fragment.DynamicFactoryFragment

class DynamicFactoryActivity: FragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_factory)

        findViewById<ImageView>(R.id.imgReturn).setOnClickListener {
            finish()
        }

        supportFragmentManager.beginTransaction().replace(R.id.fl_factory, DynamicFactoryFragment()).commitAllowingStateLoss()
    }
}
