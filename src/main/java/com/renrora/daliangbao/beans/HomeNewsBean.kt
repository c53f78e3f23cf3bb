/*
 * Holds one log entry linking an order, the user who acted and a balance change. Every field has a
 * default, so it can be built with no arguments.
 */
package com.renrora.daliangbao.beans

/**
 * Dates and amounts are kept as strings; only logUnit is numeric, defaulting to 0.
 */
data class HomeNewsBean(var logID:String="",//	日志ID
                        var orderID:String="",//	订单ID
                        var orderNumber:String="",//	订单号
                        var userID:String="",//	操作人ID
                        var logText:String="",//	日志内容
                        var userName:String="",//	操作人名称
                        var crttime: String = "",//	操作时间
                        var logType:String="",//	类型
                        var logPrice:String="",//	账户余额
                        var logUsername:String="",//	用户账号
                        var logCustomer: String="",//	业务员名称
                        var logAfterprice:String="",//	更改后金额
                        var logUnit:Int=0 //资金流向
)
