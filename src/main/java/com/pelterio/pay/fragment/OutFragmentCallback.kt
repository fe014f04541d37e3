/*
 * HTTP callback for string responses that shows the error message as a toast.
 */
package com.pelterio.pay.fragment

import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.http.HttpCallBack

class OutFragmentCallback : HttpCallBack<String>() {
    override fun success(t: String?) {

    }

    override fun error(err: String?) {
        RxToast.info(err!!)
    }
}
