/*
 * Holds one weighing order's record: gross, tare, deduction and net weights, plus unit price and
 * total, each paired with the user who recorded it. Amounts are strings defaulting to "0".
 */
package com.renrora.daliangbao.beans

/**
 * Nothing is derived here, so callers must set weighNet and totalMoney themselves. The generic t
 * carries an optional extra payload, defaulting to null.
 */
data class FoodIndexBean<T>(
        var orderWeightID: String = "",
    // 开单人ID
        var inputUserID: String = "",
    // 粮种类型
        var grainType: String = "",
        var weighSort: String = "",
    // 毛重
        var weighGross: String = "0",
    // 称重人ID
        var weighGrossUserID: String? = "",
    // 称重人姓名
        var weighGrossUserName: String? = "",
    // 皮重
        var weighTare: String = "0",
    // 称重人ID
        var weighTareUserID: String? = "",
    // 称重人姓名
        var weighTareUserName: String? = "",
    // 扣重
        var weighSubtract: String = "0",
    // 称重人ID
        var weighSubtractUserID: String? = "",
    // 称重人姓名
        var weighSubtractUserName: String? = "",
    // 净重
        var weighNet: String = "0",
    // 单价
        var price: String? = "0",
    // 定价人ID
        var priceUserID: String? = "",
    // 定价人姓名
        var priceUserName: String? = "",
    // 总价
        var totalMoney: String = "0",
        var qualityID: String = "",
        var t: T? = null
)
