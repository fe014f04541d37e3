/*
 * Hosts the menu editing screen with activity_menu_edit as its layout and a MenuEditPresenter. Its
 * only setup makes the layout draw behind a transparent status bar, and its data and paging hooks
 * are empty.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.presenter.MenuEditPresenter
import com.pelterio.pay.view.MenuEditView

class MenuEditActivity : BaseActivity<MenuEditView, MenuEditPresenter>(), MenuEditView {

    override fun getLayout(): Int {
        return R.layout.activity_menu_edit
    }

    override fun loadMore() {

    }

    override fun getTitleStr(): String? {
        return ""
    }

    override fun initPresenter(): MenuEditPresenter {
        return MenuEditPresenter()
    }



    override fun init(savedInstanceState: Bundle?) {
        // The status bar color can only be set on API 21 and above, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // These flags let the content extend under the status bar while keeping insets stable,
            // and the transparent bar color lets that content show through.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }


    override fun initEventAndData() {

    }


    override fun refreData() {

    }


}
