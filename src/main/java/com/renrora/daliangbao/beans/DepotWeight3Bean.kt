package com.renrora.daliangbao.beans

/**
 * The stock of one grain type: its total weight and the depots that hold it.
 */
data class DepotWeight3Bean(
    var depotWeight: String = "",//库存合计
    var list: MutableList<DepotWeight2Bean> = mutableListOf()
)
