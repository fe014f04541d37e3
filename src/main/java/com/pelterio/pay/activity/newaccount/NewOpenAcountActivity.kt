/*
 * Shows the new-account screen by inflating activity_new_open_acount on creation.
 */
package com.pelterio.pay.activity.newaccount

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelterio.pay.R

class NewOpenAcountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_open_acount)
    }

}
