/*
 * One driver row for a stone sale; QiangDialog converts each into a ListBean.
 */
package com.pelterio.pay.trading.bean

data class SaleStoneRollInfoBean(
    val createTime: String,
    val driverName: String,
    val phone: String,
    val ton: String
)
