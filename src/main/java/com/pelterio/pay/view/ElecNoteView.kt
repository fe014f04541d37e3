/*
 * Extends BaseView with a nullable QR code path callback and an argument-free error callback.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView

interface ElecNoteView : BaseView {
    fun setQrCodePath(path: String?)
    fun error()
}
