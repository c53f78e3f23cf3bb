package com.renrora.daliangbao.beans

//自产粮列表项
data class SelfProducedGrainFormListItemData(var orderWeight:String="",//订单重
                                             var grainTypeStr:String="",//受理量类型 0重量 1堆头
                                             var grainType:String="",//规格 50 东北奉
                                             var customerName:String="",//姓名
                                             var grainVariety:String="",//品种 长粒香
                                             var orderTime:String="",//时间
                                             var totalPrice:String="",//总价 300
                                             var  paymentAmount:String="",//已付金额 200
                                             var  unpaidAmount:String="",//未付金额
                                             var  orderType:String="1",//订单状态 1待付款2部分付款3已付款
                                             var orderID:String="",//订单ID dd123
                                             var  list:MutableList<String> = mutableListOf()//粮仓状态

                                             ){}
