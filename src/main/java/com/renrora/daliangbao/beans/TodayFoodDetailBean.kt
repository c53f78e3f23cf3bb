package com.renrora.daliangbao.beans

/**
 * Weights and price are kept as text, while totalSubtract and the paid and unpaid amounts are
 * Floats; unit defaults to -1.
 */
data class TodayFoodDetailBean (
    var orderID: Long = 0,//订单编号
    var customerName: String = "",//客户姓名
    var orderState: String ="",//订单流程
    var orderType: String ="",//订单类型
    var grain: String ="",//粮食种类
    var weighTare: String ="",//皮重
    var weighGross: String ="",//毛重
    var weighSubtract: String ="",//扣头
    var weighNet: String ="",//净重
    var price: String ="",//单价
    var totalSubtract: Float =0f,//总扣头
    var dateTime: String = "",//日期时间
    var paymentAmount: Float = 0f,//已付金额
    var unpaidAmount: Float = 0f,//未付金额
    var unit: Int = -1,//单位
    var userName: String = "",//用户名
    var userID: String = ""//用户ID
)
