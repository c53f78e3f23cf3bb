/*
 * Holds one cash-form order record with its order, customer, grain and depot weight values, each a
 * mutable string that defaults to empty.
 */
package com.renrora.daliangbao.beans

/**
 * The defaults allow building an instance with no arguments and then assigning it field by field.
 */
data class CashFormListBean(
    //订单时间
    var orderTime: String = "",
    //单价
    var price: String = "",
    //转账金额
    var paymentAmount: String = "",
    //余额
    var unpaidAmount: String = "",
    //客户
    var customerName: String = "",
    //粮食种类
    var grainType: String = "",
    //品种
    var grainVariety: String = "",
    var depotName: String = "",

    var depotID: String = "",
    var orderType: String = "",
    var orderID: String = "",
    // 入场重量
    var depotInweight: String = "",
    // 出场重量
    var depotOutweight: String = "",
    // 卸车杂质
    var depotLossweight: String = "",
    // 卸车重量
    var depotWeight: String = ""
)
