/*
 * Serializable holder for a menu entry's images, name, target class and number.
 */
package com.pelterio.pay.widget.menu

import java.io.Serializable

class NavigationItem : Serializable {
    var imgSrc: Int = 0
    var name: String = ""
    var clz: Class<*>? = null
    var menuImgSrc: Int = 0
    var litterImgSrc: Int = 0
    var menuNo: Int = 0

}
