/*
 * Sets up a translucent status bar and places a new TradingHallFragment into fl_my as the screen's
 * only content.
 */
package com.pelterio.pay.trading.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.pelterio.pay.R

class TradingHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trading_home)
        QMUIStatusBarHelper.translucent(this)
        // commitAllowingStateLoss lets the replace proceed instead of throwing if state has
        // already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_my, TradingHallFragment()).commitAllowingStateLoss()
    }
}
