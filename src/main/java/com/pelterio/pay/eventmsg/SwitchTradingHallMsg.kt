/*
 * Event carrying an index; the constructor argument replaces the default of 1.
 */
package com.pelterio.pay.eventmsg

class SwitchTradingHallMsg constructor(index : Int){
    var index = 1

    init {
        this.index = index
    }
}
