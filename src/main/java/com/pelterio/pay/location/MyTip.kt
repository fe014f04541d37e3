/*
 * Wraps a Tip so its toString gives the tip's name, for example for list display.
 */
package com.pelterio.pay.location

import com.amap.api.services.help.Tip

class MyTip(tip: Tip) {
    var tip = tip

    override fun toString(): String {
        return tip.name
    }
}
