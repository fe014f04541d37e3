package com.pelterio.pay.bean

/**
 * No field is nullable or defaulted, so every value must be supplied.
 */
data class ListBean(

    val content: String,//需求内容
    val createTime: String,
    val id: Int,
    val mobile: String,//联系方式
    val remake: String,//备注
    val reply: String,//回复
    val state: Int,//状态
    val userId: Int,//申请人Id
    val username: String,//申请人名字
    val timeStart: String//申请时间
)
