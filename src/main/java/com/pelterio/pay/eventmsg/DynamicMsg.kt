/*
 * Two RxBus event holders, My and Factory, each carrying one raw message string.
 */
package com.pelterio.pay.eventmsg

class DynamicMsg {
    class My{var myMsg = ""}

    class Factory{var factoryMsg = ""}
}
