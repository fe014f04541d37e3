/*
 * A WebChromeClient subclass that overrides nothing, so every callback keeps the platform's
 * default behavior.
 */
package com.pelterio.pay.xiayou.fragment

import android.webkit.WebChromeClient

class MoneyCountWebChromeClient : WebChromeClient()
