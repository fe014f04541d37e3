/*
 * HTTP callback for string responses, with separate success and error handlers.
 */
package com.pelterio.pay.fragment

import com.pelterio.pay.http.HttpCallBack

class InFragmentCallback: HttpCallBack<String>() {
    override fun success(t: String?) {

    }

    override fun error(err: String?) {

    }
}
