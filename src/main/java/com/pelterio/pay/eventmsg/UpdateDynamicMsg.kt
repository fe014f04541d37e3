/*
 * Empty marker event, posted sticky on RxBus when the dynamic page becomes visible.
 */
package com.pelterio.pay.eventmsg

class UpdateDynamicMsg {
}
