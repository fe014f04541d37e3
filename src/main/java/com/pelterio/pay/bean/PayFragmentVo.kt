/*
 * Payment form data: factory, amount, order number, payment and bank types, defaulting to 1 and 4.
 */
package com.pelterio.pay.bean

class PayFragmentVo(
        var facId: String = "",

        //支付类型
        var payType: Int = 1,

        //金额
        var money: String = "",

        //工厂名
        var className: String = "",

        //订单号
        var orderNo: String = "",

        //银行类型
        var bankType: Int = 4,

        var offline_id: String = ""
)
