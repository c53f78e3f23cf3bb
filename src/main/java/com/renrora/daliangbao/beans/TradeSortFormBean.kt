/*
 * Data holder for a customer's name, order weight and percentage as text, plus a numeric per
 * defaulting to 0.0.
 */
package com.renrora.daliangbao.beans

data class TradeSortFormBean(var customerName:String="",var orderWeight:String="",var percentage:String="",var per:Double = 0.0)
