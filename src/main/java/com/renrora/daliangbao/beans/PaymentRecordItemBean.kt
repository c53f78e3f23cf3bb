package com.renrora.daliangbao.beans

/**
 * Every field defaults to an empty string, so prices and times are also held as text.
 */
data class PaymentRecordItemBean(
    var logID: String = "",//	充值ID
    var orderID: String = "",//	订单ID
    var userID: String = "",//	用户ID
    var logText: String = "",//	日志描述
    var logType: String = "",//	日志类型
    var logPrice: String = "",//	订单价格
    var userName: String = "",//	用户名
    var crttime: String = ""//	充值时间
)
