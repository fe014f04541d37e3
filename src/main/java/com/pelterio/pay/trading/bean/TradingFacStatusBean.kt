/*
 * Data holder carrying a single mutable status string.
 */
package com.pelterio.pay.trading.bean

data class TradingFacStatusBean (var status: String)
