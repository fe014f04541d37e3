/*
 * Data class wrapping one mutable state string, with generated equals and copy.
 */
package com.pelterio.pay.bean

data class YuQiStateBean(var state :String )
