/*
 * Contract a view implements so presenters can show and hide a loading dialog.
 */
package com.pelterio.pay.base

interface BaseView {
    /**
     * 显示加载dialog
     */
    fun showLoading()

    /**
     * 隐藏加载dialog
     */
    fun hideLoading()
}
