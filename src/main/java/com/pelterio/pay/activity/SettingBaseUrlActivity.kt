/*
 * Lets the user edit the API base address. The field starts with ServiceManager.BaseUrl, and
 * confirming stores the checkbox state under UseBaseUrl and the typed text under BaseUrl in
 * preferences, then closes the screen.
 */
package com.pelterio.pay.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager

import kotlinx.android.synthetic.main.activity_setting_base_url.*

class SettingBaseUrlActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_base_url)
        baseUrlEt.setText(ServiceManager.BaseUrl)
        // 注册按钮点击监听器
        sureBtn.setOnClickListener {
           val checked = useOldUrlCb.isChecked
            RxSPTool.putBoolean(this,"UseBaseUrl",checked)
            RxSPTool.putString(this,"BaseUrl", baseUrlEt.text.toString())
            finish()
        }
    }
}
