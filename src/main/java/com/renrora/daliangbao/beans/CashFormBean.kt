package com.renrora.daliangbao.beans

/**
 * 数据列表类
**/
data class CashFormBean (
    /** 成交总额 */
    var totalPrice:String="",
    /** 应收差款 */
    var unpaidAmount:String="",
    /** 实际差款 */
    var paymentAmount:String="",
    /** 总进仓量 */
    var depotInweight:String="",
    /** 总出仓量 */
    var depotOutweight:String="",
    /** 总货损量 */
    var depotLossweight:String="",
    /** 总结存量 */
    var depotWeight:String="",

    /** 流水列表 */
    var report:List<CashFormListBean> = ArrayList()
)
