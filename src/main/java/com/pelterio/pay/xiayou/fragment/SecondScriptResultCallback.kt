/*
 * A singleton string callback whose onReceiveValue accepts any value, including null, and does
 * nothing with it.
 */
package com.pelterio.pay.xiayou.fragment

import android.webkit.ValueCallback

internal object SecondScriptResultCallback : ValueCallback<String>{
    override fun onReceiveValue(value: String?) {
    }
}
