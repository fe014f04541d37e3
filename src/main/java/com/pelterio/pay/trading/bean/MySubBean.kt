package com.pelterio.pay.trading.bean

/**
 * 我的订阅 全部类型
 * */
data class MySubBean(
    var id: Int,
    var userId: Int,
    var type: String,//订阅类型
    var dataDictId: String,//订阅数据ID
    var goodsType: String
)
