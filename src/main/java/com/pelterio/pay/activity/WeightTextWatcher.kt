package com.pelterio.pay.activity

import android.text.Editable
import android.text.TextWatcher

/**
 * Pre-load weight input of the order screens: a leading "." becomes "0." and at most two decimals
 * are kept, so the text always parses as a number.
 */
class WeightTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        if (s.startsWith(".")) {
            s.insert(0, "0")
            return
        }
        val dot = s.indexOf(".")
        if (dot >= 0 && s.length > dot + 3) {
            s.delete(dot + 3, s.length)
        }
    }
}
