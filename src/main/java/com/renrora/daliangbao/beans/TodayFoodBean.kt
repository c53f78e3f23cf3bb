/*
 * Holds one day's summed weights, deductions, net weight, amount, payments and balance, plus the
 * list of order details.
 */
package com.renrora.daliangbao.beans

/**
 * Every field has a default, so an empty instance has zero totals and an empty order list.
 */
data class TodayFoodBean (
    var totalWeight: Float=0f,//总毛重
    var totalSubtract: Float=0f,//总扣头
    var totalWeighNet: Float=0f,//总净重
    var totalPrice: Float=0f,//总金额
    var totalPayment: Float=0f,//总付款
    var totalUnpaid: Float=0f,//总余款
    var orderList: List<TodayFoodDetailBean> = mutableListOf()

)
