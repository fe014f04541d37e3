/*
 * Album action whose handler ignores the string it receives.
 */
package com.pelterio.pay.trading.ui

import com.yanzhenjie.album.Action

internal object TakePhotoAction : Action<String> {
    override fun onAction(it: String) {

    }
}
